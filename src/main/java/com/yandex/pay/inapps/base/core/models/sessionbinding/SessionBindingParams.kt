/*
 * Holds what the session binding call needs: the order, the payment method type and the discounts.
 */
package com.yandex.pay.inapps.base.core.models.sessionbinding

import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType

internal data class SessionBindingParams(
    val checkoutOrderId: String,
    val paymentMethod: PaymentMethodType,
    val discountIds: List<String>,
)
