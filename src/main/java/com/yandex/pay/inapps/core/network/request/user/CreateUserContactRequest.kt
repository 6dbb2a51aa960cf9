/*
 * Body-encoded POST to the contact collection path, which GetUserContactsRequest reads with GET.
 * The contact data itself is not set in this class.
 */
package com.yandex.pay.inapps.core.network.request.user

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding

/**
 * Adds a contact for the signed-in user.
 */
internal class CreateUserContactRequest(
    private val oAuthToken: OAuthToken,
) : Request({ it }) {
    override val requestName: String = "create_user_contact"
    override val method: RestMethod = RestMethod.POST
    override val requestPath: String = "api/v1/user/contacts"
    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    // An empty map plus what addAuthorization derives from the token, so no service token header
    // is sent.
    override fun additionalHeaders(): Map<String, String> =
        emptyMap<String, String>().addAuthorization(oAuthToken)
}
