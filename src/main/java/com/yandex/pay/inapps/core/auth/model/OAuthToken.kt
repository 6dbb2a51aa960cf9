package com.yandex.pay.inapps.core.auth.model

/**
 * The signed-in user's OAuth token, as the host hands it in.
 */
data class OAuthToken(val value: String)
