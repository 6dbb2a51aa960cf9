/*
 * Unit tests for ValidationFacade, covering the card number checksum and length, the security
 * code, and the expiry date. Checks that depend on the card take its CardNumber, so each network's
 * rules apply.
 */
package com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators

import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.CardNumber
import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.Cvv
import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.ExpiryDate
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test

class ValidationFacadeTest {
    private val facade = ValidationFacade()

    @Test
    fun `card number passes the Luhn check over its digits`() {
        // Worked example for 4111111111111111: the leading 4 doubled gives 8, the seven doubled 1s
        // give 14, and the eight plain 1s give 8. The total is 30, which is divisible by 10, so it
        // passes. A last digit of 2 makes 31 and fails. The Amex case shows that spaces are
        // skipped. Empty input fails.
        assertEquals(true, facade.validateCardNumber(CardNumber("4111 1111 1111 1111")))
        assertEquals(false, facade.validateCardNumber(CardNumber("4111 1111 1111 1112")))
        assertEquals(true, facade.validateCardNumber(CardNumber("3782 822463 10005")))
        assertEquals(false, facade.validateCardNumber(CardNumber("")))
    }

    @Test
    fun `card number length follows the network`() {
        // The 4111 number is valid at 16 digits and invalid at 15. The Amex number is valid at 15.
        // The 5555 number is too long at 17.
        assertEquals(true, facade.validateCardNumberLength(CardNumber("4111 1111 1111 1111")))
        assertEquals(false, facade.validateCardNumberLength(CardNumber("4111 1111 1111 111")))
        assertEquals(true, facade.validateCardNumberLength(CardNumber("3782 822463 10005")))
        assertEquals(false, facade.validateCardNumberLength(CardNumber("5555 5555 5555 4444 1")))
        // The minimum differs by network: 15 digits fails for the 4111 number but passes for the
        // Amex one.
        assertEquals(false, facade.isBiggerOrEqualThanMinCardLength(CardNumber("4111 1111 1111 111")))
        assertEquals(true, facade.isBiggerOrEqualThanMinCardLength(CardNumber("4111 1111 1111 1111")))
        assertEquals(true, facade.isBiggerOrEqualThanMinCardLength(CardNumber("3782 822463 10005")))
    }

    @Test
    fun `security code length follows the network`() {
        val visa = CardNumber("4111 1111 1111 1111")
        val amex = CardNumber("3782 822463 10005")
        // The 4111 card takes exactly three digits, and a letter fails even at the right length.
        // The Amex card takes exactly four.
        assertEquals(true, facade.validateCvv(Cvv("123"), visa))
        assertEquals(false, facade.validateCvv(Cvv("12"), visa))
        assertEquals(false, facade.validateCvv(Cvv("1234"), visa))
        assertEquals(false, facade.validateCvv(Cvv("12a"), visa))
        assertEquals(true, facade.validateCvv(Cvv("1234"), amex))
        assertEquals(false, facade.validateCvv(Cvv("123"), amex))
    }

    @Test
    fun `expiry date is valid from the current month on`() {
        val now = Calendar.getInstance()
        // Builds a two-digit year and a 1-based month, the form ExpiryDate uses. For example,
        // March 2027 gives month 3 and year 27.
        val year = now.get(Calendar.YEAR) % 100
        val month = now.get(Calendar.MONTH) + 1
        // January steps back to December of the previous year, so this case is always one month in
        // the past.
        val lastMonth = if (month == 1) ExpiryDate.NonEmpty(12, year - 1) else ExpiryDate.NonEmpty(month - 1, year)

        assertEquals(true, facade.validateExpiryDate(ExpiryDate.NonEmpty(month, year)))
        assertEquals(false, facade.validateExpiryDate(lastMonth))
        // Month 13 and month 0 fail even with a far-future year, so the month range is checked on
        // its own.
        assertEquals(false, facade.validateExpiryDate(ExpiryDate.NonEmpty(13, 99)))
        assertEquals(false, facade.validateExpiryDate(ExpiryDate.NonEmpty(0, 99)))
        assertEquals(false, facade.validateExpiryDate(ExpiryDate.Empty))
    }
}
