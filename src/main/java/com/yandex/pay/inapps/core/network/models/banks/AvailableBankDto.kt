/*
 * Holds one bank entry decoded from JSON by kotlinx.serialization, with each property read from
 * the snake_case key named in its SerialName.
 */
package com.yandex.pay.inapps.core.network.models.banks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when any of the first five keys is absent, since they have no defaults; the last
 * four fall back to null or false, and isWebClientActive is still null when the JSON sends null.
 */
@Serializable
data class AvailableBankDto(
    @SerialName("member_id") val memberId: String,
    @SerialName("is_sbscr_supported") val isTokenSubscribeSupported: Boolean,
    @SerialName("member_name") val memberName: String,
    @SerialName("member_name_rus") val memberNameRus: String,
    @SerialName("issuer_bank") val issuerBank: String,
    @SerialName("schema") val bankScheme: String? = null,
    @SerialName("package_name") val bankPackageName: String? = null,
    @SerialName("web_client_url") val webClientUrl: String? = null,
    @SerialName("is_web_client_active") val isWebClientActive: Boolean? = false,
)
