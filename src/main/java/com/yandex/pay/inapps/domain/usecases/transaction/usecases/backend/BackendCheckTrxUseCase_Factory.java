/*
 * Supplies BackendCheckTrxUseCase objects to Dagger from four Providers: dispatchers, the pay API,
 * Metrica and the operations repository. get() resolves the four providers in that order and
 * passes the values to newInstance(), which constructs a new use case on every call. create() is a
 * static alias for the constructor.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend;

import com.yandex.pay.inapps.base.core.repositories.operations.OperationsRepository;
import com.yandex.pay.inapps.core.network.api.pay.YPayApi;
import com.yandex.pay.inapps.core.network.metrica.Metrica;
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackendCheckTrxUseCase_Factory implements Factory<BackendCheckTrxUseCase> {
  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private final Provider<YPayApi> apiProvider;

  private final Provider<Metrica> metricaProvider;

  private final Provider<OperationsRepository> operationsRepositoryProvider;

  public BackendCheckTrxUseCase_Factory(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider, Provider<YPayApi> apiProvider,
      Provider<Metrica> metricaProvider,
      Provider<OperationsRepository> operationsRepositoryProvider) {
    // The providers are only stored here; nothing is resolved until get() is called.
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.apiProvider = apiProvider;
    this.metricaProvider = metricaProvider;
    this.operationsRepositoryProvider = operationsRepositoryProvider;
  }

  /**
   * If a provider throws, the later providers are skipped and no use case is built.
   */
  @Override
  public BackendCheckTrxUseCase get() {
    return newInstance(coroutineDispatchersProvider.get(), apiProvider.get(), metricaProvider.get(), operationsRepositoryProvider.get());
  }

  public static BackendCheckTrxUseCase_Factory create(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider, Provider<YPayApi> apiProvider,
      Provider<Metrica> metricaProvider,
      Provider<OperationsRepository> operationsRepositoryProvider) {
    return new BackendCheckTrxUseCase_Factory(coroutineDispatchersProvider, apiProvider, metricaProvider, operationsRepositoryProvider);
  }

  /**
   * Usable without providers when the four dependencies are already at hand; the argument order
   * must follow the use case's constructor.
   */
  public static BackendCheckTrxUseCase newInstance(CoroutineDispatchers coroutineDispatchers,
      YPayApi api, Metrica metrica, OperationsRepository operationsRepository) {
    return new BackendCheckTrxUseCase(coroutineDispatchers, api, metrica, operationsRepository);
  }
}
