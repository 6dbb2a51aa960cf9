package com.yandex.pay.inapps.domain.usecases.paymentdetails

import com.yandex.pay.inapps.base.core.models.order.OrderByUrlParams
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.utils.ext.awaitOrNull
import com.yandex.pay.inapps.domain.repositories.order.url.OrderDetailsRepository

import javax.inject.Inject

/**
 * Tells whether the order behind a payment URL is paid. An order that cannot be read counts as not
 * paid.
 */
internal class IsPaymentCompletedUseCase @Inject constructor(
    private val orderDetailsRepository: OrderDetailsRepository,
    private val authFacade: IAuthFacade,
) {

    suspend fun execute(paymentUrl: String): Boolean {
        val details = orderDetailsRepository
            .getData(OrderByUrlParams(paymentUrl, authFacade.getOAuthToken()))
            .awaitOrNull()
        return details?.isPaid == true
    }
}
