package com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils

/**
 * Card networks told apart by the first digits of the number, with the lengths of their numbers
 * and security codes.
 */
internal enum class CardNetwork(
    val numberLengths: IntRange,
    val cvvLength: Int,
) {
    VISA(16..19, 3),
    MASTERCARD(16..16, 3),
    MIR(16..19, 3),
    UNIONPAY(16..19, 3),
    AMEX(15..15, 4);

    companion object {
        /**
         * The network of [digits] (the number without spaces), or null when no prefix matches.
         */
        fun of(digits: String): CardNetwork? {
            val prefix4 = digits.take(4).toIntOrNull() ?: return null
            val prefix2 = digits.take(2).toInt()
            return when {
                digits.startsWith("4") -> VISA
                digits.length >= 4 && prefix4 in 2200..2204 -> MIR
                prefix2 in 51..55 || (digits.length >= 4 && prefix4 in 2221..2720) -> MASTERCARD
                prefix2 == 62 -> UNIONPAY
                prefix2 == 34 || prefix2 == 37 -> AMEX
                else -> null
            }
        }
    }
}

internal val String.cardDigits: String get() = filter(Char::isDigit)
