/*
 * Serialized by constant name as a plain string, such as "SBP".
 */
package com.yandex.pay.inapps.core.network.models.paymentsheet

import kotlinx.serialization.Serializable

@Serializable
enum class PaymentMethodType {
    CARD,
    SBP,
    SPLIT,
}
