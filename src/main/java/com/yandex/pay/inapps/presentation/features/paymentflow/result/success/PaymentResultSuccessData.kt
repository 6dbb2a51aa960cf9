package com.yandex.pay.inapps.presentation.features.paymentflow.result.success

import com.yandex.pay.inapps.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.inapps.domain.usecases.paymentdetails.SuccessPaymentDetailsResponse
import com.yandex.pay.inapps.feature.splitview.model.SplitPlan

import java.math.BigDecimal

/**
 * What the success screen shows: the amount paid and, where known, how it was paid.
 */
internal data class PaymentResultSuccessData(
    val total: BigDecimal,
    val currencyCode: String,
    val paymentMethod: UserPaymentMethod? = null,
    val splitPlan: SplitPlan? = null,
)

internal fun SuccessPaymentDetailsResponse.Success.toPaymentResultSuccessData(): PaymentResultSuccessData {
    return PaymentResultSuccessData(total = total, currencyCode = currencyCode)
}
