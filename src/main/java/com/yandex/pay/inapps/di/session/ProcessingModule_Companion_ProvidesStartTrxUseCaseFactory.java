/*
 * Supplies StartTrxUseCase: get() takes a BackendStartTrxUseCase from the stored provider, passes
 * it to ProcessingModule.Companion.providesStartTrxUseCase and returns the result after a non-null
 * check. Dagger's Factory extends Provider, so this class can serve as the
 * Provider<StartTrxUseCase> that the transaction processor factories take.
 */
package com.yandex.pay.inapps.di.session;

import com.yandex.pay.inapps.domain.usecases.transaction.usecases.StartTrxUseCase;
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend.BackendStartTrxUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProcessingModule_Companion_ProvidesStartTrxUseCaseFactory implements Factory<StartTrxUseCase> {
  private final Provider<BackendStartTrxUseCase> backendUseCaseProvider;

  public ProcessingModule_Companion_ProvidesStartTrxUseCaseFactory(
      Provider<BackendStartTrxUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public StartTrxUseCase get() {
    // Nothing is cached in this class, so the backend provider and the module method are consulted
    // again on every call.
    return providesStartTrxUseCase(backendUseCaseProvider.get());
  }

  public static ProcessingModule_Companion_ProvidesStartTrxUseCaseFactory create(
      Provider<BackendStartTrxUseCase> backendUseCaseProvider) {
    return new ProcessingModule_Companion_ProvidesStartTrxUseCaseFactory(backendUseCaseProvider);
  }

  public static StartTrxUseCase providesStartTrxUseCase(BackendStartTrxUseCase backendUseCase) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // no caller receives a null StartTrxUseCase.
    return Preconditions.checkNotNullFromProvides(ProcessingModule.Companion.providesStartTrxUseCase(backendUseCase));
  }
}
