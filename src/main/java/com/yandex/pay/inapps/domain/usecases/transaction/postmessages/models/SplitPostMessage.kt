package com.yandex.pay.inapps.domain.usecases.transaction.postmessages.models

import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionError

import kotlinx.serialization.Serializable

/**
 * A message the split payment page posts, e.g. {"type":"CANCELLED","payload":{"errorType":"..."}}.
 */
@Serializable
internal data class SplitPostMessage(
    val type: Type? = null,
    val payload: Payload? = null,
) {

    @Serializable
    enum class Type {
        CANCELLED,
        REPAYMENT,
        FAIL_SCORING,
        SUCCESS,
    }

    @Serializable
    data class Payload(val errorType: String? = null)
}

/**
 * An error type the page reports becomes a reasoned error that allows no retry; a type that names
 * no known code becomes OTHER.
 */
internal fun String.toErrorReasonCode(): TransactionError = TransactionError.ErrorReasonCode(
    throwable = IllegalStateException("Split page error: $this"),
    code = TransactionError.ErrorReasonCode.Code.entries.find { it.name.equals(this, ignoreCase = true) }
        ?: TransactionError.ErrorReasonCode.Code.OTHER,
    retryAllowed = false,
)
