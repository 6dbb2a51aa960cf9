/*
 * Body-encoded POST that resends the split payment code. It is identical to the split check apart
 * from its name and path.
 */
package com.yandex.pay.inapps.core.network.request.tfacodechallenge.split

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding

/**
 * Sends the split payment code again.
 */
internal class SplitResendTfaCodeRequest(
    private val oAuthToken: OAuthToken,
) : Request({ it }) {
    override val requestName: String = "split_resend_tfa_code"
    override val method: RestMethod = RestMethod.POST
    override val requestPath: String = "api/v1/tfa/split/resend"
    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    // Only the headers addAuthorization derives from the non-null token are added. There is no
    // branch for a missing token.
    override fun additionalHeaders(): Map<String, String> =
        emptyMap<String, String>().addAuthorization(oAuthToken)
}
