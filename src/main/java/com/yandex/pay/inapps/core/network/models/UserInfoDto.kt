/*
 * The user's uid. email defaults to null when the answer leaves it out.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserInfoDto(
    @SerialName("uid") val uid: String,
    @SerialName("email") val email: String? = null,
)
