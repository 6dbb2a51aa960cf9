package com.yandex.pay.inapps.presentation.features.paymentflow.newcard.models

import java.io.Serializable
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * The arguments of the new-card screen, kept in its saved state under
 * NewCardChallengeViewModel.BUNDLE_TRANSACTION_ARG_KEY. [currencyCode] is the ISO 4217 code.
 */
internal data class NewCardChallengeArgs(
    val isCardBindingAvailable: Boolean,
    val purchaseToken: String,
    val orderAmount: OrderAmount,
    val currencyCode: String,
) : Serializable

/**
 * The amount of the order.
 */
internal data class OrderAmount(val value: BigDecimal) : Serializable {

    /**
     * The amount as money of [currencyCode] in the way of [locale], e.g. "$100.50" for en-US.
     */
    fun toFormatted(locale: Locale, currencyCode: String): String =
        NumberFormat.getCurrencyInstance(locale)
            .apply { currency = Currency.getInstance(currencyCode) }
            .format(value)
}
