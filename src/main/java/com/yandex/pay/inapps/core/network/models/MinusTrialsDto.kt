package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * trials is whether the user accepted the Plus trial.
 */
@Serializable
data class MinusTrialsDto(
    @SerialName("trials") val trials: Boolean,
)
