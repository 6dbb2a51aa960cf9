/*
 * Builds the POST that starts verification. params() turns the DTO into a JSON object and adds
 * property_id. additionalHeaders() always carries the service token and adds authorization only
 * when an OAuth token is present.
 */
package com.yandex.pay.inapps.core.network.request.cardbinding

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.common.Header
import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.models.frontback.InitPaymentTokenizationRequestDto
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Starts verification of a purchase before its card is tokenized. propertyId is the user's uid,
 * empty for an anonymous payment.
 */
internal class InitPaymentTokenizationRequest(
    private val dto: InitPaymentTokenizationRequestDto,
    private val serviceToken: ServiceToken,
    private val propertyId: String,
    private val oauthToken: OAuthToken?,
) : Request({ it }) {
    override val requestName: String = "init_verification"
    override val method: RestMethod = RestMethod.POST
    override val requestPath: String = "api/v1/verification/init"
    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    // Uses the default Json instance, not the injected serializer. jsonObject throws if the DTO
    // does not encode to an object. The plus replaces any property_id the DTO already has, so
    // {"a":1} with "" gives {"a":1,"property_id":""}.
    override fun params(): JsonObject =
        JsonObject(Json.encodeToJsonElement(dto).jsonObject + ("property_id" to JsonPrimitive(propertyId)))

    override fun additionalHeaders(): Map<String, String> =
        mapOf(Header.ServiceToken.value to serviceToken.value).let {
            // With a null token the map holds only the service token header.
            if (oauthToken != null) it.addAuthorization(oauthToken) else it
        }
}
