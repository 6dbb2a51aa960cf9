/*
 * Supplies a VerifyCardBindingUseCase to Dagger, with the core interface type backed by whatever
 * the module's companion method returns for a BackendVerifyCardBindingUseCase. create stores a
 * provider; get resolves it on each call and passes the backend object to the static provides
 * method, which rejects a null result.
 */
package com.yandex.pay.inapps.base.network.di;

import com.yandex.pay.inapps.base.core.usecases.network.cardbinding.VerifyCardBindingUseCase;
import com.yandex.pay.inapps.base.network.usecases.cardbinding.BackendVerifyCardBindingUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkMediationModule_Companion_ProvidesVerifyCardBindingUseCase$base_releaseFactory implements Factory<VerifyCardBindingUseCase> {
  /**
   * Resolved lazily inside get, never in the constructor.
   */
  private final Provider<BackendVerifyCardBindingUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvidesVerifyCardBindingUseCase$base_releaseFactory(
      Provider<BackendVerifyCardBindingUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public VerifyCardBindingUseCase get() {
    return providesVerifyCardBindingUseCase$base_release(backendUseCaseProvider.get());
  }

  public static NetworkMediationModule_Companion_ProvidesVerifyCardBindingUseCase$base_releaseFactory create(
      Provider<BackendVerifyCardBindingUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvidesVerifyCardBindingUseCase$base_releaseFactory(backendUseCaseProvider);
  }

  /**
   * Can be called directly with a ready backend object, skipping the provider.
   */
  public static VerifyCardBindingUseCase providesVerifyCardBindingUseCase$base_release(
      BackendVerifyCardBindingUseCase backendUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null.
    return Preconditions.checkNotNullFromProvides(NetworkMediationModule.Companion.providesVerifyCardBindingUseCase$base_release(backendUseCase));
  }
}
