package com.yandex.pay.inapps.core.analytics.api.errors

/**
 * An error report for the error-monitoring side of Metrica.
 */
sealed class RtmError {
    data class Transaction(
        val transactionId: String?,
        val statusMessage: String,
        val details: Map<String, String>,
    ) : RtmError()

    data class Exception(
        val throwable: Throwable,
        val message: String,
    ) : RtmError()
}
