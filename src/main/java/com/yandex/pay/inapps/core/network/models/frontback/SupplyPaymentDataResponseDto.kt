package com.yandex.pay.inapps.core.network.models.frontback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * status is "SUCCESS" when the purchase took the card; otherwise messageCode says why not.
 */
@Serializable
data class SupplyPaymentDataResponseDto(
    @SerialName("status") val status: String,
    @SerialName("message_code") val messageCode: String,
)
