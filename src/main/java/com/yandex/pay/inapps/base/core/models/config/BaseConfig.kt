package com.yandex.pay.inapps.base.core.models.config

import com.yandex.pay.inapps.core.auth.model.OAuthToken

/**
 * What the host hands to the SDK: the base URLs of the three backends, the Trust service token
 * and the user's OAuth token where the user is signed in.
 */
data class BaseConfig(
    val payApiUrl: String,
    val trustApiUrl: String,
    val mobilePaymentApiUrl: String,
    val serviceToken: String,
    val oAuthToken: OAuthToken? = null,
)
