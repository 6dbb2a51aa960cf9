package com.yandex.pay.inapps.core.network.models.transaction

import com.yandex.pay.inapps.core.auth.model.OAuthToken

/**
 * Which check endpoint polls a transaction: V1 for a signed-in user, V2 for an anonymous one.
 */
internal sealed class CheckTrxParams {

    data class V1(
        val transactionId: String,
        val oAuthToken: OAuthToken,
    ) : CheckTrxParams()

    /**
     * The third value is not sent; every caller passes null.
     */
    data class V2(
        val transactionId: String,
        val oAuthToken: OAuthToken?,
        val paymentUrl: String?,
    ) : CheckTrxParams()
}
