package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A transaction's state. status is one of NEW, IN_PROGRESS, THREEDS_CHALLENGE,
 * SBP_TOKEN_REQUEST, AUTHORIZED and FAILED; the other fields are set only where that status
 * carries them.
 */
@Serializable
data class CheckTrxResponseDto(
    @SerialName("transaction") val transaction: Transaction,
) {
    @Serializable
    data class Transaction(
        @SerialName("transaction_id") val transactionId: String,
        @SerialName("status") val status: String,
        @SerialName("challenge_url") val challengeUrl: String? = null,
        @SerialName("qr_url") val qrUrl: String? = null,
        @SerialName("trust_purchase_token") val trustPurchaseToken: String? = null,
        @SerialName("error_code") val errorCode: String? = null,
        @SerialName("error_message") val errorMessage: String? = null,
    )
}
