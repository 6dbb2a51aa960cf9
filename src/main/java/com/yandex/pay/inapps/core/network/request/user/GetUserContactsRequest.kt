/*
 * GET of the whole contact collection, the path CreateUserContactRequest posts to. It needs a
 * token and adds no params.
 */
package com.yandex.pay.inapps.core.network.request.user

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request

/**
 * The signed-in user's contacts.
 */
internal class GetUserContactsRequest(
    private val oAuthToken: OAuthToken,
) : Request({ it }) {
    override val requestName: String = "user_contacts"
    override val method: RestMethod = RestMethod.GET
    override val requestPath: String = "api/v1/user/contacts"

    // Because the map starts empty, the token's headers are the only additions.
    override fun additionalHeaders(): Map<String, String> =
        emptyMap<String, String>().addAuthorization(oAuthToken)
}
