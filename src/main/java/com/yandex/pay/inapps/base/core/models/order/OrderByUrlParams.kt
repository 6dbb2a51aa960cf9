package com.yandex.pay.inapps.base.core.models.order

import com.yandex.pay.inapps.core.auth.model.OAuthToken

/**
 * Identifies an order by its payment URL; the token is sent when the user is signed in. The third
 * value is not sent; callers pass null or leave it out.
 */
internal data class OrderByUrlParams(
    val paymentUrl: String,
    val oAuthToken: OAuthToken?,
    val redirectId: String? = null,
)
