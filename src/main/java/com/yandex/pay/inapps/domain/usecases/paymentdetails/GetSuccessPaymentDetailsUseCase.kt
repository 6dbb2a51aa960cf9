/*
 * Turns the order load into the result screen's data, and never lets an exception from the load
 * reach the caller.
 */
package com.yandex.pay.inapps.domain.usecases.paymentdetails

import com.yandex.pay.inapps.base.core.models.order.OrderByUrlParams
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.domain.repositories.order.url.OrderDetailsRepository

import javax.inject.Inject

/**
 * Reads the order behind a payment URL for the success screen.
 */
internal class GetSuccessPaymentDetailsUseCase @Inject constructor(
    private val orderDetailsRepository: OrderDetailsRepository,
    private val authFacade: IAuthFacade,
) {

    /**
     * Reads the token at call time and suspends until the repository's job completes.
     */
    suspend fun execute(paymentUrl: String): SuccessPaymentDetailsResponse {
        // Any failure folds into the single Failure object, so the error's cause is not kept.
        // currencyCode is the enum constant's name.
        return orderDetailsRepository
            .getData(OrderByUrlParams(paymentUrl, authFacade.getOAuthToken()))
            .await()
            .fold(
                onSuccess = { details ->
                    SuccessPaymentDetailsResponse.Success(
                        total = details.cart.total,
                        currencyCode = details.currencyCode.name,
                    )
                },
                onFailure = { SuccessPaymentDetailsResponse.Failure },
            )
    }
}
