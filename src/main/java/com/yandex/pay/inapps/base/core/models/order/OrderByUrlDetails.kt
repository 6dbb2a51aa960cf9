package com.yandex.pay.inapps.base.core.models.order

import java.math.BigDecimal

/**
 * An order as the pay API returns it for a payment URL.
 */
internal data class OrderByUrlDetails(
    val checkoutOrderId: String,
    val isPaid: Boolean,
    val cart: Cart,
    val currencyCode: CurrencyCode,
    val isPrepayment: Boolean,
    val isEmailRequired: Boolean,
    val discounts: List<String>,
) {

    data class Cart(val total: BigDecimal)

    /**
     * The discount slugs sent with session binding.
     */
    fun extractDiscountSlugs(): List<String> = discounts
}

internal enum class CurrencyCode {
    RUB,
    USD,
    EUR,
}
