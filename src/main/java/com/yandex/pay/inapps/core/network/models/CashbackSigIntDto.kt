/*
 * Wraps the trial choice under sig_int for StartTrxRequestDto's cashback_sig_int field.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CashbackSigIntDto(
    @SerialName("sig_int") val sigInt: MinusTrialsDto,
)
