/*
 * The payer's email, sent as billing_contact when a transaction starts.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BillingContactDto(
    @SerialName("email") val email: String,
)
