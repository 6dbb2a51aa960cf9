/*
 * Supplies BackendStartTrxUseCase objects to Dagger from two Providers, one for coroutine
 * dispatchers and one for the pay API. Each get() resolves both providers and builds a new use
 * case through newInstance(), and create() is a static alias for the constructor.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend;

import com.yandex.pay.inapps.core.network.api.pay.YPayApi;
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackendStartTrxUseCase_Factory implements Factory<BackendStartTrxUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<YPayApi> apiProvider;

  public BackendStartTrxUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<YPayApi> apiProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public BackendStartTrxUseCase get() {
    // Dispatchers are resolved before the API, because Java evaluates arguments left to right.
    return newInstance(dispatchersProvider.get(), apiProvider.get());
  }

  public static BackendStartTrxUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider, Provider<YPayApi> apiProvider) {
    return new BackendStartTrxUseCase_Factory(dispatchersProvider, apiProvider);
  }

  public static BackendStartTrxUseCase newInstance(CoroutineDispatchers dispatchers, YPayApi api) {
    return new BackendStartTrxUseCase(dispatchers, api);
  }
}
