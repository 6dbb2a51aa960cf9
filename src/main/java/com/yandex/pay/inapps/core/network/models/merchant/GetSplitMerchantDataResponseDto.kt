package com.yandex.pay.inapps.core.network.models.merchant

import kotlinx.serialization.Serializable

/**
 * The merchant's split data. The SDK reads none of its fields, so none are declared.
 */
@Serializable
class GetSplitMerchantDataResponseDto
