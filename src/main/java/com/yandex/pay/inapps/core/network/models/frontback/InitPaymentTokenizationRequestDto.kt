/*
 * The body of init verification, which carries the purchase token's text under purchase_token.
 */
package com.yandex.pay.inapps.core.network.models.frontback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InitPaymentTokenizationRequestDto(
    @SerialName("purchase_token") val purchaseToken: String,
)
