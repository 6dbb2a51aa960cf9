package com.yandex.pay.inapps.base.presentation.views.cardbinding

import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNetwork

/**
 * The card input of the new-card screen: number, expiry date and security code.
 */
internal class CardInputViewV2 {

    /**
     * What the card input shows, and which of its fields has focus.
     */
    data class State(
        val numberInputState: NumberInputState,
        val dateInputState: DateInputState,
        val cvvInputState: CvvInputState,
        val focusedElement: FocusedElement,
    ) {

        /**
         * [cardDestination] is the short form shown once the number is done ("•• 1234");
         * [networkImage] is the card network whose logo goes beside the number, null while unknown.
         */
        data class NumberInputState(
            val cardNumber: String,
            val cardDestination: String,
            val isValid: Boolean,
            val networkImage: CardNetwork?,
        )

        data class DateInputState(
            val date: String,
            val isValid: Boolean,
        )

        data class CvvInputState(
            val cvv: String,
            val isValid: Boolean,
        )

        /**
         * The number comes first; the date and the security code are the details after it.
         */
        sealed class FocusedElement {
            data object Number : FocusedElement()

            sealed class Details : FocusedElement() {
                data object DateExpiration : Details()
                data object Cvv : Details()
            }
        }
    }
}
