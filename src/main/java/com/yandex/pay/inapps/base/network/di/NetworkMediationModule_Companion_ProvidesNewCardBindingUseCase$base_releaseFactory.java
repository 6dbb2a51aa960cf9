/*
 * Produces a NewCardBindingUseCase for Dagger from a BackendNewCardBindingUseCase. The create
 * method wraps a provider, get resolves it and calls the static provides method, and that method
 * sends the backend object to the module's companion and returns the result once checked for null.
 */
package com.yandex.pay.inapps.base.network.di;

import com.yandex.pay.inapps.base.core.usecases.network.cardbinding.NewCardBindingUseCase;
import com.yandex.pay.inapps.base.network.usecases.cardbinding.BackendNewCardBindingUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkMediationModule_Companion_ProvidesNewCardBindingUseCase$base_releaseFactory implements Factory<NewCardBindingUseCase> {
  private final Provider<BackendNewCardBindingUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvidesNewCardBindingUseCase$base_releaseFactory(
      Provider<BackendNewCardBindingUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public NewCardBindingUseCase get() {
    return providesNewCardBindingUseCase$base_release(backendUseCaseProvider.get());
  }

  public static NetworkMediationModule_Companion_ProvidesNewCardBindingUseCase$base_releaseFactory create(
      Provider<BackendNewCardBindingUseCase> backendUseCaseProvider) {
    // Stores the provider without calling it, so building the factory does not build the backend
    // object.
    return new NetworkMediationModule_Companion_ProvidesNewCardBindingUseCase$base_releaseFactory(backendUseCaseProvider);
  }

  public static NewCardBindingUseCase providesNewCardBindingUseCase$base_release(
      BackendNewCardBindingUseCase backendUseCase) {
    // Throws a NullPointerException when the companion method returns null.
    return Preconditions.checkNotNullFromProvides(NetworkMediationModule.Companion.providesNewCardBindingUseCase$base_release(backendUseCase));
  }
}
