/*
 * An SBP token's id, serialized as an object with a single "id" field.
 */
package com.yandex.pay.inapps.core.network.models.cards

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SbpTokenId(
    @SerialName("id") val id: String,
)
