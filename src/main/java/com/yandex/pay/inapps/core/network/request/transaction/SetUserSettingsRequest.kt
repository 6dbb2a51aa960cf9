/*
 * Body-encoded POST to the user settings path, the same path GetUserSettingsRequest reads with
 * GET. The new settings are not set here; this class sets only the name, method, path and headers.
 */
package com.yandex.pay.inapps.core.network.request.transaction

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding

/**
 * Changes the signed-in user's settings.
 */
internal class SetUserSettingsRequest(
    private val oAuthToken: OAuthToken,
) : Request({ it }) {
    override val requestName: String = "set_user_settings"
    override val method: RestMethod = RestMethod.POST
    override val requestPath: String = "api/v1/user/settings"
    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    // Requires a token. The map starts empty before it goes into addAuthorization.
    override fun additionalHeaders(): Map<String, String> =
        emptyMap<String, String>().addAuthorization(oAuthToken)
}
