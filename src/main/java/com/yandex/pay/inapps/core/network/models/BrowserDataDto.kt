package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The device's screen and locale, as a 3DS page would report them. timezone is the offset from UTC
 * in minutes.
 */
@Serializable
data class BrowserDataDto(
    @SerialName("screen_width") val screenWidth: Int,
    @SerialName("screen_height") val screenHeight: Int,
    @SerialName("window_width") val windowWidth: Int,
    @SerialName("window_height") val windowHeight: Int,
    @SerialName("timezone") val timezone: Int,
    @SerialName("screen_color_depth") val screenColorDepth: Int,
    @SerialName("language") val language: String,
    @SerialName("java_enabled") val javaEnabled: Boolean,
)
