/*
 * One saved card in UserPaymentMethodsDto's cards list, known by its id.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserCardDto(
    @SerialName("id") val id: String,
)
