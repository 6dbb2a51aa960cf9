package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

/**
 * The answer to a checkout. The SDK reads none of its fields, so none are declared.
 */
@Serializable
class CheckoutResponseDto
