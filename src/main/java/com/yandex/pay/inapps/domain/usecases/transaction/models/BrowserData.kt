package com.yandex.pay.inapps.domain.usecases.transaction.models

/**
 * The device details a transaction start sends for 3DS: sizes in pixels, [timezone] as the offset
 * from UTC in minutes, [language] as a language tag.
 */
internal data class BrowserData(
    val screenWidth: Int,
    val screenHeight: Int,
    val windowWidth: Int,
    val windowHeight: Int,
    val timezone: Int,
    val screenColorDepth: Int,
    val language: String,
    val javaEnabled: Boolean,
)
