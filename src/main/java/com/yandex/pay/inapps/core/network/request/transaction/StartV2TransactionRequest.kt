/*
 * Follows the same flow as the v1 start request, but uses the v2 path and the name
 * "start_transaction_v2". The OAuth token may be absent, in which case only the Accept and
 * User-Agent headers are set here.
 */
package com.yandex.pay.inapps.core.network.request.transaction

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.common.Header
import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.models.StartTrxRequestDto
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class StartV2TransactionRequest(
    checkoutOrderId: String,
    private val startTrxRequestDto: StartTrxRequestDto,
    private val oAuthToken: OAuthToken?,
) : Request({ it }) {
    // ignoreUnknownKeys only affects decoding, so it changes nothing in the encoding done by
    // params().
    private val json = Json {
        ignoreUnknownKeys = true
    }

    override val requestName: String = "start_transaction_v2"
    override val method: RestMethod = RestMethod.POST
    // With checkoutOrderId "42" this becomes "api/v2/orders/42/transactions"; the id is not kept
    // after this.
    override val requestPath: String = "api/v2/orders/$checkoutOrderId/transactions"
    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    // This throws if the JVM has no "http.agent" property, so additionalHeaders() fails rather
    // than omitting the header.
    private val userAgent: String
        get() = System.getProperty("http.agent")
            ?: throw IllegalArgumentException(
                "Required value was null."
            )

    override fun params(): JsonObject {
        return json.encodeToJsonElement<StartTrxRequestDto>(startTrxRequestDto).jsonObject
    }

    override fun additionalHeaders(): Map<String, String> =
        mapOf(
            Header.Accept.value to "application/json",
            Header.UserAgent.value to this.userAgent
        ).let {
            // A null token returns the two-header map unchanged instead of failing. A non-null
            // token goes through addAuthorization, as in the v1 request.
            if (oAuthToken != null) it.addAuthorization(oAuthToken) else it
        }
}
