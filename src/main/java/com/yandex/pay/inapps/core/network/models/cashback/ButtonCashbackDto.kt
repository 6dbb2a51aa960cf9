package com.yandex.pay.inapps.core.network.models.cashback

import kotlinx.serialization.Serializable

/**
 * The cashback shown on the pay button. The SDK reads none of its fields, so none are declared.
 */
@Serializable
class ButtonCashbackDto
