package com.yandex.pay.inapps.core.network.models.cashback.v2

import kotlinx.serialization.Serializable

/**
 * The answer to a batch cashback request. The SDK reads none of its fields, so none are declared.
 */
@Serializable
class CashbackBatchResponseDto
