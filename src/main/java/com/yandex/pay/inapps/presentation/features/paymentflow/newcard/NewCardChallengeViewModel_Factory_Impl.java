/*
 * Implements NewCardChallengeViewModel.Factory by forwarding each create call to a
 * NewCardChallengeViewModel_Factory. It also exposes that implementation as a Dagger Provider.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.newcard;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class NewCardChallengeViewModel_Factory_Impl implements NewCardChallengeViewModel.Factory {
  private final NewCardChallengeViewModel_Factory delegateFactory;

  NewCardChallengeViewModel_Factory_Impl(NewCardChallengeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Builds one view model for the given saved state; the other dependencies come from the
   * delegate factory's providers.
   */
  @Override
  public NewCardChallengeViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  /**
   * InstanceFactory wraps one fixed object, so the provider returns the same factory instance on
   * every get.
   */
  public static Provider<NewCardChallengeViewModel.Factory> create(
      NewCardChallengeViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new NewCardChallengeViewModel_Factory_Impl(delegateFactory));
  }
}
