package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The signed-in user's saved cards and SBP tokens. payCardId is the card preselected for paying,
 * if any.
 */
@Serializable
data class UserPaymentMethodsDto(
    @SerialName("cards") val cards: List<UserCardDto> = emptyList(),
    @SerialName("sbp_tokens") val sbpTokens: List<SbpTokenDto> = emptyList(),
    @SerialName("pay_card_id") val payCardId: String? = null,
)
