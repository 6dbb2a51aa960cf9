/*
 * Body-encoded POST to the prepayment code check path. Here the token is mandatory, unlike the
 * requests that accept a null one.
 */
package com.yandex.pay.inapps.core.network.request.tfacodechallenge.prepayment

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding

/**
 * Checks the code the user entered for a prepayment.
 */
internal class PrepaymentCheckTfaCodeRequest(
    private val oAuthToken: OAuthToken,
) : Request({ it }) {
    override val requestName: String = "prepayment_check_tfa_code"
    override val method: RestMethod = RestMethod.POST
    override val requestPath: String = "api/v1/tfa/prepayment/check"
    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    // The map starts empty, so the token passed to addAuthorization yields the only extra headers.
    // The entered code itself is not set by this class.
    override fun additionalHeaders(): Map<String, String> =
        emptyMap<String, String>().addAuthorization(oAuthToken)
}
