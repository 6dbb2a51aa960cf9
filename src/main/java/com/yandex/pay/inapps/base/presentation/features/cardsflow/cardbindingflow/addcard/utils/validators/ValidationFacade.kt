package com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators

import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNetwork
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.cardDigits
import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.CardNumber
import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.Cvv
import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.ExpiryDate
import java.util.Calendar
import javax.inject.Inject

/**
 * The checks of the card input. Card numbers may hold the spaces of formatting.
 */
internal class ValidationFacade @Inject constructor() {

    /**
     * The Luhn check of the number's digits; a number without digits fails.
     */
    fun validateCardNumber(cardNumber: CardNumber): Boolean {
        val digits = cardNumber.value.cardDigits
        if (digits.isEmpty()) return false
        val sum = digits.reversed().mapIndexed { index, char ->
            val digit = char.digitToInt()
            if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
        }.sum()
        return sum % 10 == 0
    }

    /**
     * Whether the number has a full length for its network (16 to 19 digits for an unknown one).
     */
    fun validateCardNumberLength(cardNumber: CardNumber): Boolean {
        val digits = cardNumber.value.cardDigits
        return digits.length in numberLengths(digits)
    }

    /**
     * Whether the number has at least the shortest full length for its network, so a number still
     * being typed can be told from a complete one.
     */
    fun isBiggerOrEqualThanMinCardLength(cardNumber: CardNumber): Boolean {
        val digits = cardNumber.value.cardDigits
        return digits.length >= numberLengths(digits).first
    }

    /**
     * Whether the code has the length of the card's network: 4 digits for Amex, 3 for the others.
     */
    fun validateCvv(cvv: Cvv, cardNumber: CardNumber): Boolean {
        val cvvLength = CardNetwork.of(cardNumber.value.cardDigits)?.cvvLength ?: DEFAULT_CVV_LENGTH
        return cvv.value.length == cvvLength && cvv.value.all(Char::isDigit)
    }

    /**
     * Whether the date is complete, its month is 1..12, and that month has not passed yet.
     */
    fun validateExpiryDate(expiryDate: ExpiryDate): Boolean {
        if (expiryDate !is ExpiryDate.NonEmpty || expiryDate.month !in 1..12) return false
        val now = Calendar.getInstance()
        val currentMonths = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
        return (CENTURY + expiryDate.year) * 12 + expiryDate.month >= currentMonths
    }

    private fun numberLengths(digits: String): IntRange = CardNetwork.of(digits)?.numberLengths ?: DEFAULT_LENGTHS

    private companion object {
        val DEFAULT_LENGTHS = 16..19
        const val DEFAULT_CVV_LENGTH = 3
        const val CENTURY = 2000
    }
}
