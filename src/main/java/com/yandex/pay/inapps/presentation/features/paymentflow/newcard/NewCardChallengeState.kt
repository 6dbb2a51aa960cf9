/*
 * Holds the UI state of the new-card screen: the card input fields, the main button, and the
 * save-card toggle. It also provides a factory for the starting state.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.newcard

import com.yandex.pay.inapps.base.presentation.views.cardbinding.CardInputViewV2
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView

/**
 * The state of the new-card screen. [isCardBindingVisible] shows the save-card toggle,
 * [isCardBindingChecked] is its value.
 */
internal data class NewCardChallengeState(
    val cardInputState: CardInputViewV2.State,
    val mainButtonState: MainButtonState,
    val isCardBindingVisible: Boolean,
    val isCardBindingChecked: Boolean,
) {

    /**
     * Pairs the button's look with its label. The default state gives it an empty label together
     * with DISABLED.
     */
    data class MainButtonState(
        val buttonState: MainButtonStateView.State,
        val buttonText: String,
    )

    /**
     * default() is a function rather than a stored value, so each call builds a new state object.
     * The empty fields are marked valid, so they show no error before the user types.
     */
    companion object {
        /**
         * Empty fields without errors, focus on the number, the button disabled, no save-card toggle.
         */
        fun default(): NewCardChallengeState = NewCardChallengeState(
            cardInputState = CardInputViewV2.State(
                numberInputState = CardInputViewV2.State.NumberInputState(
                    cardNumber = "",
                    cardDestination = "",
                    isValid = true,
                    networkImage = null,
                ),
                dateInputState = CardInputViewV2.State.DateInputState(date = "", isValid = true),
                cvvInputState = CardInputViewV2.State.CvvInputState(cvv = "", isValid = true),
                focusedElement = CardInputViewV2.State.FocusedElement.Number,
            ),
            mainButtonState = MainButtonState(
                buttonState = MainButtonStateView.State.DISABLED,
                buttonText = "",
            ),
            isCardBindingVisible = false,
            isCardBindingChecked = false,
        )
    }
}
