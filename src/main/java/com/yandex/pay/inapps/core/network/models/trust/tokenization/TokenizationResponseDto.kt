package com.yandex.pay.inapps.core.network.models.trust.tokenization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * token stands for the card in the calls that follow.
 */
@Serializable
data class TokenizationResponseDto(
    @SerialName("token") val token: String,
)
