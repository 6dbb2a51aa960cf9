package com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils

import javax.inject.Inject

/**
 * Writes a card number in groups of four digits: "4111111111111111" gives "4111 1111 1111 1111".
 */
internal class CardNumberFormatter @Inject constructor() {

    fun format(text: String): String = text.cardDigits.chunked(4).joinToString(" ")
}
