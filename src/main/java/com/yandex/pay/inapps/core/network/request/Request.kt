package com.yandex.pay.inapps.core.network.request

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.common.Header
import com.yandex.pay.inapps.core.network.common.RestMethod

import kotlinx.serialization.json.JsonObject

/**
 * One backend call, as BaseNetwork turns it into an OkHttp request. The constructor's function
 * transforms the default configuration, so `{ it }` keeps the defaults.
 */
internal abstract class Request(
    configure: (RequestConfiguration) -> RequestConfiguration
) {
    val configuration: RequestConfiguration = configure(RequestConfiguration())

    abstract val requestName: String

    abstract val method: RestMethod

    /** Path below the network's base URL, already encoded. */
    abstract val requestPath: String

    open val requestEncoding: RequestEncoding = RequestEncoding.Query

    open fun params(): JsonObject = JsonObject(emptyMap())

    open fun additionalHeaders(): Map<String, String> = emptyMap()

    /** Returns a new map with the OAuth Authorization header added. */
    protected fun Map<String, String>.addAuthorization(oAuthToken: OAuthToken): Map<String, String> =
        this + (Header.Authorization.value to "OAuth ${oAuthToken.value}")
}
