/*
 * Supplies CheckTrxUseCase: get() takes a BackendCheckTrxUseCase from the stored provider, passes
 * it to ProcessingModule.Companion.providesCheckTrxUseCase and returns the result after a non-null
 * check. Dagger's Factory extends Provider, so this class can serve as the
 * Provider<CheckTrxUseCase> that the transaction processor factories take.
 */
package com.yandex.pay.inapps.di.session;

import com.yandex.pay.inapps.domain.usecases.transaction.usecases.CheckTrxUseCase;
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend.BackendCheckTrxUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProcessingModule_Companion_ProvidesCheckTrxUseCaseFactory implements Factory<CheckTrxUseCase> {
  private final Provider<BackendCheckTrxUseCase> backendUseCaseProvider;

  public ProcessingModule_Companion_ProvidesCheckTrxUseCaseFactory(
      Provider<BackendCheckTrxUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public CheckTrxUseCase get() {
    // Nothing is cached in this class, so the backend provider and the module method are consulted
    // again on every call.
    return providesCheckTrxUseCase(backendUseCaseProvider.get());
  }

  public static ProcessingModule_Companion_ProvidesCheckTrxUseCaseFactory create(
      Provider<BackendCheckTrxUseCase> backendUseCaseProvider) {
    return new ProcessingModule_Companion_ProvidesCheckTrxUseCaseFactory(backendUseCaseProvider);
  }

  public static CheckTrxUseCase providesCheckTrxUseCase(BackendCheckTrxUseCase backendUseCase) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // no caller receives a null CheckTrxUseCase.
    return Preconditions.checkNotNullFromProvides(ProcessingModule.Companion.providesCheckTrxUseCase(backendUseCase));
  }
}
