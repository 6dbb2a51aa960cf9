/*
 * Robolectric tests for the card-input helpers: the number formatter, the expiry formatter and
 * parser, and the facades that pick a network logo and a security-code label from the first
 * digits. SpannableStringBuilder is an Android class, so these tests run under Robolectric.
 */
package com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils

import android.text.SpannableStringBuilder
import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.CardNumber
import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.ExpiryDate
import com.yandex.pay.inapps.core.strings.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardInputFormattingTest {

    @Test
    fun `card number is written in groups of four digits`() {
        val formatter = CardNumberFormatter()
        assertEquals("4111 1111 1111 1111", formatter.format("4111111111111111"))
        // Existing spaces are dropped before regrouping. "41 1111" has six digits, which gives one
        // group of four followed by "11".
        assertEquals("4111 11", formatter.format("41 1111"))
        assertEquals("", formatter.format(""))
    }

    @Test
    fun `expiry gets its slash after the month only while typing`() {
        val formatter = ExpirationDateFormatter()
        // Runs formatContent on a builder seeded with the text and returns what it leaves there.
        // Per the test name, addition = true is the typing case.
        fun format(text: String, addition: Boolean) =
            SpannableStringBuilder(text).also { formatter.formatContent(it, addition) }.toString()

        // When typing, three digits gain a slash after the month. Text that already has a slash,
        // or has only two digits, stays as is. With addition false, no slash is inserted.
        assertEquals("12/3", format("123", addition = true))
        assertEquals("12/3", format("12/3", addition = true))
        assertEquals("12", format("12", addition = true))
        assertEquals("123", format("123", addition = false))
    }

    @Test
    fun `expiry parses only a complete MM slash YY`() {
        val parser = ExpirationDateParser()
        // Only MM/YY with both year digits parses. A short year, a missing slash or empty text
        // gives Empty rather than an error.
        assertEquals(ExpiryDate.NonEmpty(month = 7, year = 27), parser.parseExpiryDate("07/27"))
        assertEquals(ExpiryDate.Empty, parser.parseExpiryDate("07/2"))
        assertEquals(ExpiryDate.Empty, parser.parseExpiryDate("0727"))
        assertEquals(ExpiryDate.Empty, parser.parseExpiryDate(""))
    }

    @Test
    fun `network from the first digits picks the logo and the security code name`() {
        val images = NetworkImageFacade()
        val names = SecurityCodeTypeStringFacade()
        // Each case pairs a prefix with its expected network and label. Both 2221 and 5555 map to
        // Mastercard. An unknown prefix gets no network but still the CVV label.
        val cases = listOf(
            "4111 1111" to (CardNetwork.VISA to R.string.ypay_addcard_input_cvv_title),
            "5555 5555" to (CardNetwork.MASTERCARD to R.string.ypay_addcard_input_cvc_title),
            "2221 0000" to (CardNetwork.MASTERCARD to R.string.ypay_addcard_input_cvc_title),
            "2200 1234" to (CardNetwork.MIR to R.string.ypay_addcard_input_cvp_title),
            "6200 0000" to (CardNetwork.UNIONPAY to R.string.ypay_addcard_input_cvn_title),
            "3782 8224" to (CardNetwork.AMEX to R.string.ypay_addcard_input_cvv_title),
            "9999 9999" to (null to R.string.ypay_addcard_input_cvv_title),
        )
        cases.forEach { (number, expected) ->
            val cardNumber = CardNumber(number)
            // The number is passed as the assertion message, so a failure names the prefix that
            // broke.
            assertEquals(number, expected, images.getCardNetworkImage(cardNumber) to names.getSecurityCodeTypeStringRes(cardNumber))
        }
    }
}
