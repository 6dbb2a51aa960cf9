package com.yandex.pay.inapps.core.network.request.transaction

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request

/**
 * A transaction's state by the v2 path; the token is sent only where the user is signed in.
 */
internal class CheckV2TransactionRequest(
    transactionId: String,
    private val oauthToken: OAuthToken?,
) : Request({ it }) {
    override val requestName: String = "check_transaction_v2"
    override val method: RestMethod = RestMethod.GET
    override val requestPath: String = "api/v2/transactions/$transactionId"

    override fun additionalHeaders(): Map<String, String> =
        if (oauthToken != null) emptyMap<String, String>().addAuthorization(oauthToken) else emptyMap()
}
