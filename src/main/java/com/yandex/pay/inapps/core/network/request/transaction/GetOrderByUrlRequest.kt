/*
 * GET of the order behind a payment URL. The URL travels as the payment_url param rather than in
 * the path. Authorization is added only for a non-null token.
 */
package com.yandex.pay.inapps.core.network.request.transaction

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The order behind a payment URL. The token is sent where the user is signed in.
 */
internal class GetOrderByUrlRequest(
    private val paymentUrl: String,
    private val oAuthToken: OAuthToken?,
) : Request({ it }) {
    override val requestName: String = "order_by_url"
    override val method: RestMethod = RestMethod.GET
    override val requestPath: String = "api/v1/orders/by_url"

    override fun params(): JsonObject = JsonObject(mapOf("payment_url" to JsonPrimitive(paymentUrl)))

    // With a null token no headers are added at all, so the request is built with no extra header
    // for an anonymous user.
    override fun additionalHeaders(): Map<String, String> =
        if (oAuthToken != null) emptyMap<String, String>().addAuthorization(oAuthToken) else emptyMap()
}
