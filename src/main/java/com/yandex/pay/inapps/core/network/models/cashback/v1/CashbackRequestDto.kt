package com.yandex.pay.inapps.core.network.models.cashback.v1

import kotlinx.serialization.Serializable

/**
 * The body of a cashback request. The SDK reads none of its fields, so none are declared.
 */
@Serializable
class CashbackRequestDto
