package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A saved SBP token; memberId names the bank it belongs to.
 */
@Serializable
data class SbpTokenDto(
    @SerialName("id") val id: String,
    @SerialName("member_id") val memberId: String,
)
