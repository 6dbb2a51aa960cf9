package com.yandex.pay.inapps.core.network.models.trust

/**
 * The token that names the SDK's service to Trust.
 */
data class ServiceToken(val value: String)
