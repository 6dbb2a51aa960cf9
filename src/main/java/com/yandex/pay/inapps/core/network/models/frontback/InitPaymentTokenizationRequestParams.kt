package com.yandex.pay.inapps.core.network.models.frontback

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken

/**
 * Init verification's body and what travels beside it.
 */
data class InitPaymentTokenizationRequestParams(
    val serviceToken: ServiceToken,
    val dto: InitPaymentTokenizationRequestDto,
    val uid: String,
    val oAuthToken: OAuthToken?,
)
