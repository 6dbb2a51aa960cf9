/*
 * Loads an order's details for a payment URL and maps them for the payment screens. getData starts
 * the request at once in the app-wide scope and hands back a Deferred for callers to await.
 * Several use cases share this one load path. Each call sends a new request, and nothing is cached
 * between calls.
 */
package com.yandex.pay.inapps.domain.repositories.order.url

import com.yandex.pay.inapps.base.core.models.order.CurrencyCode
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlDetails
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlParams
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.request.transaction.GetOrderByUrlRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes

import java.math.BigDecimal

import javax.inject.Inject

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Loads an order by its payment URL from the pay API on the IO dispatcher. An unknown currency fails the load.
 */
internal class OrderDetailsRepository @Inject constructor(
    private val api: YPayApi,
    private val coroutineScopes: CoroutineScopes,
    private val coroutineDispatchers: CoroutineDispatchers,
) {

    /**
     * The job belongs to the app scope, not the caller's, so cancelling the awaiting coroutine
     * leaves the request running.
     */
    fun getData(params: OrderByUrlParams): Deferred<Result<OrderByUrlDetails>> = coroutineScopes.appScope.async(coroutineDispatchers.io) {
        // A failed API Result passes through unchanged. mapCatching turns an exception thrown
        // while mapping into a failed Result: a total of "abc" makes BigDecimal throw, and a
        // currency name that matches no constant makes valueOf throw.
        api.getOrderByUrl(GetOrderByUrlRequest(params.paymentUrl, params.oAuthToken)).mapCatching { dto ->
            val order = dto.order
            // isPaid holds only for the exact, case-sensitive status "PAID"; any other status
            // counts as unpaid.
            OrderByUrlDetails(
                checkoutOrderId = order.checkoutOrderId,
                isPaid = order.status == PAID_STATUS,
                cart = OrderByUrlDetails.Cart(total = BigDecimal(order.total)),
                currencyCode = CurrencyCode.valueOf(order.currencyCode),
                isPrepayment = order.isPrepayment,
                isEmailRequired = order.isEmailRequired,
                discounts = order.discounts,
            )
        }
    }

    private companion object {
        const val PAID_STATUS = "PAID"
    }
}
