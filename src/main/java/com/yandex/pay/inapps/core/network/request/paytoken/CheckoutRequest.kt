/*
 * POST to the checkout path, encoded as a body. The token is non-null in the constructor, so this
 * request cannot be built without a signed-in user.
 */
package com.yandex.pay.inapps.core.network.request.paytoken

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding

/**
 * Checks out the signed-in user's payment sheet.
 */
internal class CheckoutRequest(
    private val oAuthToken: OAuthToken,
) : Request({ it }) {
    override val requestName: String = "checkout"
    override val method: RestMethod = RestMethod.POST
    override val requestPath: String = "api/v1/checkout"
    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    // The map starts empty, so whatever addAuthorization puts in for the token is the only extra
    // header.
    override fun additionalHeaders(): Map<String, String> =
        emptyMap<String, String>().addAuthorization(oAuthToken)
}
