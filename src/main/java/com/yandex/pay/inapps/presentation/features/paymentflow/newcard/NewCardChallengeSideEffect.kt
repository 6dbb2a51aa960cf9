package com.yandex.pay.inapps.presentation.features.paymentflow.newcard

/**
 * One-shot commands from the new-card view model to its screen.
 */
internal sealed class NewCardChallengeSideEffect {

    /**
     * The user left the screen: the running payment is cancelled.
     */
    data object StopPaymentProcess : NewCardChallengeSideEffect()

    data object CloseKeyboard : NewCardChallengeSideEffect()
}
