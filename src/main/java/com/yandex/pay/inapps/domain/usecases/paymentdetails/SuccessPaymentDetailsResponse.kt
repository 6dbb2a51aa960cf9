package com.yandex.pay.inapps.domain.usecases.paymentdetails

import java.math.BigDecimal

/**
 * What the result screen shows for a paid order, or that the order could not be read.
 */
internal sealed class SuccessPaymentDetailsResponse {

    data class Success(
        val total: BigDecimal,
        val currencyCode: String,
    ) : SuccessPaymentDetailsResponse()

    data object Failure : SuccessPaymentDetailsResponse()
}
