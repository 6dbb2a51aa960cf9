/*
 * Body-encoded PUT of one contact by its id. Together with GetUserContactRequest and
 * DeleteContactRequest it forms get, update and delete on the same path.
 */
package com.yandex.pay.inapps.core.network.request.user

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding

/**
 * Changes one of the signed-in user's contacts.
 */
internal class UpdateUserContactRequest(
    contactId: String,
    private val oAuthToken: OAuthToken,
) : Request({ it }) {
    override val requestName: String = "update_user_contact"
    override val method: RestMethod = RestMethod.PUT
    // An id of "7" gives api/v1/user/contacts/7. The new contact data is not set in this class.
    override val requestPath: String = "api/v1/user/contacts/$contactId"
    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    override fun additionalHeaders(): Map<String, String> =
        emptyMap<String, String>().addAuthorization(oAuthToken)
}
