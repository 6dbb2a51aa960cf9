package com.yandex.pay.inapps.domain.usecases.transaction.models.supplypayment

/**
 * Whether the purchase took the card; [messageCode] says why when it did not.
 */
internal data class SupplyPaymentDataResponse(
    val status: Status,
    val messageCode: MessageCode,
) {
    /**
     * [code] is the status as the backend sends it; any status but SUCCESS counts as FAILED.
     */
    enum class Status(val code: String) {
        SUCCESS("SUCCESS"),
        FAILED("FAILED"),
    }

    data class MessageCode(val code: String)
}
