/*
 * POST that ties a Trust card token to a purchase. params() maps the four constructor values to
 * snake_case keys. additionalHeaders() sends the service token, plus authorization when an OAuth
 * token is given.
 */
package com.yandex.pay.inapps.core.network.request.cardbinding

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.common.Header
import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.models.cards.PurchaseToken
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Hands the tokenized card to the purchase. cardToken is the token Trust returned;
 * isRegisterCard asks to save the card for the user.
 */
internal class SupplyPaymentDataRequest(
    private val purchaseToken: PurchaseToken,
    private val cardToken: String,
    private val isRegisterCard: Boolean,
    private val uid: String,
    private val serviceToken: ServiceToken,
    private val oauthToken: OAuthToken?,
) : Request({ it }) {
    override val requestName: String = "supply_payment_data"
    override val method: RestMethod = RestMethod.POST
    override val requestPath: String = "api/v1/payment_data/supply"
    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    // Only the wrapped value of purchaseToken is sent. isRegisterCard goes out as a JSON boolean
    // rather than a string, and uid is sent exactly as given, empty or not.
    override fun params(): JsonObject = JsonObject(
        mapOf(
            "purchase_token" to JsonPrimitive(purchaseToken.value),
            "card_token" to JsonPrimitive(cardToken),
            "is_register_card" to JsonPrimitive(isRegisterCard),
            "uid" to JsonPrimitive(uid),
        )
    )

    override fun additionalHeaders(): Map<String, String> =
        mapOf(Header.ServiceToken.value to serviceToken.value).let {
            // addAuthorization is applied only to a non-null token. Otherwise the service token
            // header is the map's only entry.
            if (oauthToken != null) it.addAuthorization(oauthToken) else it
        }
}
