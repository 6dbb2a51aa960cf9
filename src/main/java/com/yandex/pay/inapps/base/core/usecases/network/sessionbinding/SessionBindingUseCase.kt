/*
 * Sends one session binding request for a checkout order and returns the API's Result unchanged,
 * with no mapping or retry.
 */
package com.yandex.pay.inapps.base.core.usecases.network.sessionbinding

import com.yandex.pay.inapps.base.core.models.sessionbinding.SessionBindingParams
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.models.SessionBindingRequestDto
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

import kotlinx.coroutines.withContext

/**
 * Binds the checkout order to the chosen payment method type and discounts before a transaction
 * starts.
 */
internal class SessionBindingUseCase @Inject constructor(
    private val api: YPayApi,
    private val coroutineDispatchers: CoroutineDispatchers,
) {

    /**
     * withContext suspends the caller until the API answers, and it runs the call on the IO
     * dispatcher so the caller's thread is not blocked.
     */
    suspend fun execute(params: SessionBindingParams): Result<Unit> = withContext(coroutineDispatchers.io) {
        // The order id is passed as its own argument. The method type and the discount ids travel
        // in the request object.
        api.bindSession(
            checkoutOrderId = params.checkoutOrderId,
            request = SessionBindingRequestDto(
                paymentMethodType = params.paymentMethod,
                discountIds = params.discountIds,
            ),
        )
    }
}
