package com.yandex.pay.inapps.core.network.models.banks

import kotlinx.serialization.Serializable

/**
 * The banks an SBP payment can go through.
 */
@Serializable
class AvailableBankResponseDto(val banks: List<AvailableBankDto>)
