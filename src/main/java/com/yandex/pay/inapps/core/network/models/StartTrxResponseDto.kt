/*
 * The answer to a transaction start. It declares only the new transaction's id, nested under
 * "transaction".
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StartTrxResponseDto(
    @SerialName("transaction") val transaction: Transaction,
) {
    @Serializable
    data class Transaction(
        @SerialName("transaction_id") val transactionId: String,
    )
}
