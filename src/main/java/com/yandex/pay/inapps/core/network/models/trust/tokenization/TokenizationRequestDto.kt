package com.yandex.pay.inapps.core.network.models.trust.tokenization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A card to tokenize. expirationMonth is "MM", expirationYear is "YYYY"; context is the
 * tokenization context that init verification returned.
 */
@Serializable
data class TokenizationRequestDto(
    @SerialName("card_number") val cardNumber: String,
    @SerialName("expiration_month") val expirationMonth: String,
    @SerialName("expiration_year") val expirationYear: String,
    @SerialName("cvn") val cvn: String,
    @SerialName("context") val context: Context,
) {
    @Serializable
    data class Context(
        @SerialName("uid") val uid: String,
        @SerialName("login_id") val loginId: String,
        @SerialName("operation_id") val operationId: String,
        @SerialName("operation_details") val operationDetails: String,
    )
}
