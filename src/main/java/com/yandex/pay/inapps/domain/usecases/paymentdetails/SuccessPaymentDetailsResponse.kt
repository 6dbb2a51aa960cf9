package com.yandex.pay.inapps.domain.usecases.paymentdetails

import java.math.BigDecimal

/**
 * What the result screen shows for a paid order, or why it could not be read.
 */
internal sealed class SuccessPaymentDetailsResponse {

    data class Success(
        val checkoutOrderId: String,
        val total: BigDecimal,
        val currencyCode: String,
    ) : SuccessPaymentDetailsResponse()

    data class Failure(val throwable: Throwable) : SuccessPaymentDetailsResponse()
}
