/*
 * Supplies a CheckCardBindingUseCase to Dagger by handing a BackendCheckCardBindingUseCase to the
 * module's companion method and returning its result as the core interface type. A component
 * builds the factory through create; each later get call takes a backend object from the stored
 * provider and passes it on.
 */
package com.yandex.pay.inapps.base.network.di;

import com.yandex.pay.inapps.base.core.usecases.network.cardbinding.CheckCardBindingUseCase;
import com.yandex.pay.inapps.base.network.usecases.cardbinding.BackendCheckCardBindingUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkMediationModule_Companion_ProvidesCheckCardBindingUseCase$base_releaseFactory implements Factory<CheckCardBindingUseCase> {
  /**
   * Kept as a provider, so the backend object is only requested when get runs.
   */
  private final Provider<BackendCheckCardBindingUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvidesCheckCardBindingUseCase$base_releaseFactory(
      Provider<BackendCheckCardBindingUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public CheckCardBindingUseCase get() {
    return providesCheckCardBindingUseCase$base_release(backendUseCaseProvider.get());
  }

  public static NetworkMediationModule_Companion_ProvidesCheckCardBindingUseCase$base_releaseFactory create(
      Provider<BackendCheckCardBindingUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvidesCheckCardBindingUseCase$base_releaseFactory(backendUseCaseProvider);
  }

  public static CheckCardBindingUseCase providesCheckCardBindingUseCase$base_release(
      BackendCheckCardBindingUseCase backendUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null,
    // so callers never receive a null use case.
    return Preconditions.checkNotNullFromProvides(NetworkMediationModule.Companion.providesCheckCardBindingUseCase$base_release(backendUseCase));
  }
}
