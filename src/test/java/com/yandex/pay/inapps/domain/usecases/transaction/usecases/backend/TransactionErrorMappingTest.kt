/*
 * Checks how network exceptions pass through transactionErrorMapNetworkThrowable and then
 * toTransactionError to become a TransactionError. Also checks how split-page error type strings
 * become ErrorReasonCode values.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend

import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.response.error.YPayApiErrorDetails
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionError
import com.yandex.pay.inapps.domain.usecases.transaction.models.toTransactionError
import com.yandex.pay.inapps.domain.usecases.transaction.postmessages.models.toErrorReasonCode

import org.junit.Assert.assertEquals
import org.junit.Test

class TransactionErrorMappingTest {

    @Test
    fun apiErrorKeepsTheBackendCodeOrElseTheHttpStatus() {
        // The details carry code 1001, so the backend code and message win over HTTP status 409.
        val withCode = NetworkException.YPayApiException("start", "r-1", 409, YPayApiErrorDetails(code = 1001, message = "Paid"))
        // The details have no code, so the HTTP status 500 becomes the code as a string, with a
        // null message.
        val withoutCode = NetworkException.YPayApiException("start", "r-2", 500, YPayApiErrorDetails())

        assertEquals(TransactionError.Backend("1001", "Paid"), transactionErrorMapNetworkThrowable(withCode).toTransactionError())
        assertEquals(TransactionError.Backend("500", null), transactionErrorMapNetworkThrowable(withoutCode).toTransactionError())
    }

    @Test
    fun otherNetworkFailuresBecomeNetworkErrors() {
        val exception = NetworkException.RequestFailed("check", "timeout")

        // A failure that is not an API error keeps the same exception, wrapped in Network.
        assertEquals(TransactionError.Network(exception), transactionErrorMapNetworkThrowable(exception).toTransactionError())
    }

    @Test
    fun splitPageErrorTypeBecomesANonRetryableReasonCode() {
        val known = "transaction_acquiring_error".toErrorReasonCode() as TransactionError.ErrorReasonCode
        // An unrecognised type string maps to OTHER instead of failing.
        val unknown = "scoring_timeout".toErrorReasonCode() as TransactionError.ErrorReasonCode

        assertEquals(TransactionError.ErrorReasonCode.Code.TRANSACTION_ACQUIRING_ERROR, known.code)
        assertEquals(TransactionError.ErrorReasonCode.Code.OTHER, unknown.code)
        // A reason code from the split page does not allow a retry.
        assertEquals(false, known.retryAllowed)
    }
}
