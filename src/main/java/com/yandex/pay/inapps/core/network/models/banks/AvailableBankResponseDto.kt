package com.yandex.pay.inapps.core.network.models.banks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The banks an SBP payment can go through.
 */
@Serializable
data class AvailableBankResponseDto(
    @SerialName("banks") val banks: List<AvailableBankDto>,
)
