package com.yandex.pay.inapps.core.network.models.redirect

import kotlinx.serialization.Serializable

/**
 * The meta info of a payment URL. The SDK reads none of its fields, so none are declared.
 */
@Serializable
class PaymentUrlMetaInfoResponseDto
