package com.yandex.pay.inapps.core.network.request

/**
 * @param useAuth picks the OkHttp client keyed Authorization.YES instead of Authorization.NO.
 */
internal data class RequestConfiguration(
    val useAuth: Boolean = false
)
