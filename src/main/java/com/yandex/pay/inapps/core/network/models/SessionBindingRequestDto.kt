package com.yandex.pay.inapps.core.network.models

import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Binds the order's session to the payment method type and the discounts shown.
 */
@Serializable
data class SessionBindingRequestDto(
    @SerialName("payment_method_type") val paymentMethodType: PaymentMethodType,
    @SerialName("discount_ids") val discountIds: List<String>,
)
