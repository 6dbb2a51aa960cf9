/*
 * The answer to init verification, which nests four strings under tokenization_context.
 */
package com.yandex.pay.inapps.core.network.models.frontback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The context in which the card is tokenized.
 */
@Serializable
data class InitPaymentTokenizationResponseDto(
    @SerialName("tokenization_context") val tokenizationContext: TokenizationContext,
) {
    /**
     * TokenizationRequestDto.Context carries this context on to tokenization; uid and login_id
     * appear there under the same names.
     */
    @Serializable
    data class TokenizationContext(
        @SerialName("uid") val uid: String,
        @SerialName("op") val op: String,
        @SerialName("op_id") val opId: String,
        @SerialName("login_id") val loginId: String,
    )
}
