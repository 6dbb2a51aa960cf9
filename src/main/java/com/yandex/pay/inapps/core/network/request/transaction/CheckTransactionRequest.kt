/*
 * GET of one transaction, with the transaction id placed in the path. The token is required, so
 * this request is only built for signed-in users.
 */
package com.yandex.pay.inapps.core.network.request.transaction

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request

/**
 * A transaction's state, for the signed-in user who started it.
 */
internal class CheckTransactionRequest(
    transactionId: String,
    private val oauthToken: OAuthToken,
) : Request({ it }) {
    override val requestName: String = "check_transaction"
    override val method: RestMethod = RestMethod.GET
    // The id is inserted as given, so "42" gives api/v1/transactions/42.
    override val requestPath: String = "api/v1/transactions/$transactionId"

    override fun additionalHeaders(): Map<String, String> =
        emptyMap<String, String>().addAuthorization(oauthToken)
}
