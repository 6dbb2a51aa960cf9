package com.yandex.pay.inapps.core.network.request

/**
 * @param useAuth whether the request goes through the OkHttp client that adds the user's token.
 */
internal data class RequestConfiguration(
    val useAuth: Boolean = false
)
