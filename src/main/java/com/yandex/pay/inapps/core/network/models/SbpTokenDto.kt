package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A saved SBP token.
 */
@Serializable
data class SbpTokenDto(
    @SerialName("id") val id: String,
)
