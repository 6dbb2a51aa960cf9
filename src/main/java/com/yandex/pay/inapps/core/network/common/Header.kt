/*
 * Maps each header the network layer sets to its wire name; callers use value, so ServiceToken
 * gives X-Service-Token.
 */
package com.yandex.pay.inapps.core.network.common

internal enum class Header(val value: String) {
    Connection("Connection"),
    ContentType("Content-Type"),
    Accept("Accept"),
    UserAgent("User-Agent"),
    Authorization("Authorization"),
    ServiceToken("X-Service-Token"),
    SdkVersion("X-Sdk-Version"),
    LibVersion("X-Lib-Version"),
    AppVersion("X-App-Version"),
    Platform("X-Platform"),
    PlatformSdk("X-Platform-Sdk"),
}
