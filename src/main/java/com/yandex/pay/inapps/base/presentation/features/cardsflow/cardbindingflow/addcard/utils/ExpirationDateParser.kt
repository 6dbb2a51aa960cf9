package com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils

import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.ExpiryDate
import javax.inject.Inject

/**
 * Reads the expiry field "MM/YY".
 */
internal class ExpirationDateParser @Inject constructor() {

    /**
     * A complete "MM/YY" gives [ExpiryDate.NonEmpty] (the month is not range-checked here); anything
     * else, a partly typed date included, gives [ExpiryDate.Empty].
     */
    fun parseExpiryDate(date: String): ExpiryDate {
        val match = DATE.matchEntire(date) ?: return ExpiryDate.Empty
        val (month, year) = match.destructured
        return ExpiryDate.NonEmpty(month = month.toInt(), year = year.toInt())
    }

    private companion object {
        val DATE = Regex("""(\d{2})/(\d{2})""")
    }
}
