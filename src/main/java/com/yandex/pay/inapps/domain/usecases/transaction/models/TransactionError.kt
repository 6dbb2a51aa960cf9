/*
 * Models payment failures, maps the network layer's errors into them, and turns each into an
 * RtmError for reporting. Network errors come in through toTransactionError. ErrorReasonCode is
 * built elsewhere, from split page messages. Cancelled is built when the user cancels.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.models

import com.yandex.pay.inapps.core.analytics.api.errors.RtmError
import com.yandex.pay.inapps.core.network.models.transaction.TransactionErrorDto

/**
 * Why a payment failed.
 */
internal sealed class TransactionError {

    /**
     * The backend declined the transaction or refused a request.
     */
    data class Backend(val code: String?, val message: String?) : TransactionError()

    /**
     * No usable answer came from the backend.
     */
    data class Network(val throwable: Throwable) : TransactionError()

    /**
     * Carries a known reason and whether the payment may be retried; toRtmError puts the code's
     * name into the message.
     */
    data class ErrorReasonCode(
        val throwable: Throwable,
        val code: Code,
        val retryAllowed: Boolean,
    ) : TransactionError() {

        /**
         * toErrorReasonCode matches these names against the split page's error type, ignoring
         * case.
         */
        enum class Code {
            TRANSACTION_ACQUIRING_ERROR,
            OTHER,
        }
    }

    /**
     * The user cancelled the payment on the payment page.
     */
    object Cancelled : TransactionError()

    /**
     * Holds any failure that fits no other case.
     */
    data class Other(val throwable: Throwable) : TransactionError()
}

/**
 * Failed and Api both become Backend. For Api, the inner error's code is used when present and the
 * outer code otherwise, turned into a string.
 */
internal fun TransactionErrorDto.toTransactionError(): TransactionError = when (this) {
    is TransactionErrorDto.Failed -> TransactionError.Backend(code = errorCode, message = errorMessage)
    is TransactionErrorDto.Api -> TransactionError.Backend(code = (error.code ?: code).toString(), message = error.message)
    is TransactionErrorDto.Network -> TransactionError.Network(throwable)
    is TransactionErrorDto.Other -> TransactionError.Other(throwable)
}

/**
 * Backend and Cancelled become transaction entries with no transaction id; the other cases wrap
 * their throwable. A null message or code becomes an empty string.
 */
internal fun TransactionError.toRtmError(): RtmError = when (this) {
    is TransactionError.Backend -> RtmError.Transaction(
        transactionId = null,
        statusMessage = message.orEmpty(),
        details = mapOf("code" to code.orEmpty()),
    )
    is TransactionError.Network -> RtmError.Exception(throwable, "Transaction network error")
    is TransactionError.ErrorReasonCode -> RtmError.Exception(throwable, "Transaction error ${code.name}")
    // Cancelled has no throwable, so it is reported by the status text alone.
    TransactionError.Cancelled -> RtmError.Transaction(
        transactionId = null,
        statusMessage = "Cancelled",
        details = emptyMap(),
    )
    is TransactionError.Other -> RtmError.Exception(throwable, "Transaction error")
}
