package com.yandex.pay.inapps.base.presentation.views.cardbinding.contract

/**
 * The expiry date of the card.
 */
internal sealed class ExpiryDate {

    /**
     * A complete date: [month] as typed (not yet checked to be 1..12) and [year] of two digits.
     */
    data class NonEmpty(val month: Int, val year: Int) : ExpiryDate()

    /**
     * Nothing or only part of a date was typed.
     */
    data object Empty : ExpiryDate()
}
