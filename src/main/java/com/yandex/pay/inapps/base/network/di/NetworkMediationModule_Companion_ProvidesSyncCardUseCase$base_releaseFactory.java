/*
 * Gives Dagger a SyncCardUseCase by passing a BackendSyncCardUseCase through the module's
 * companion method. Each get call fetches the backend object from the stored provider, then
 * delegates to the static provides method, which null-checks the result.
 */
package com.yandex.pay.inapps.base.network.di;

import com.yandex.pay.inapps.base.core.usecases.network.cardbinding.SyncCardUseCase;
import com.yandex.pay.inapps.base.network.usecases.cardbinding.BackendSyncCardUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkMediationModule_Companion_ProvidesSyncCardUseCase$base_releaseFactory implements Factory<SyncCardUseCase> {
  private final Provider<BackendSyncCardUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvidesSyncCardUseCase$base_releaseFactory(
      Provider<BackendSyncCardUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public SyncCardUseCase get() {
    // Resolution order: provider first, then the companion method, so a failure inside the
    // provider surfaces before the module is called.
    return providesSyncCardUseCase$base_release(backendUseCaseProvider.get());
  }

  public static NetworkMediationModule_Companion_ProvidesSyncCardUseCase$base_releaseFactory create(
      Provider<BackendSyncCardUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvidesSyncCardUseCase$base_releaseFactory(backendUseCaseProvider);
  }

  public static SyncCardUseCase providesSyncCardUseCase$base_release(
      BackendSyncCardUseCase backendUseCase) {
    // A null result fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkMediationModule.Companion.providesSyncCardUseCase$base_release(backendUseCase));
  }
}
