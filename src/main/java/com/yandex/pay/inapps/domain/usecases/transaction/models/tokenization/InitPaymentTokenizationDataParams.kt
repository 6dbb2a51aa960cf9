package com.yandex.pay.inapps.domain.usecases.transaction.models.tokenization

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken

/**
 * [uid] is the signed-in user's uid, an empty string without one.
 */
internal data class InitPaymentTokenizationDataParams(
    val purchaseToken: String,
    val oAuthToken: OAuthToken?,
    val serviceToken: ServiceToken,
    val uid: String,
)
