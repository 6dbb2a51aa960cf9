package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The order behind a payment URL. status is "PENDING" until the order is paid, then "PAID"; total
 * is a decimal string such as "100.00".
 */
@Serializable
data class GetOrderByUrlResponseDto(
    @SerialName("order") val order: Order,
) {
    @Serializable
    data class Order(
        @SerialName("checkout_order_id") val checkoutOrderId: String,
        @SerialName("status") val status: String,
        @SerialName("total") val total: String,
        @SerialName("currency_code") val currencyCode: String,
        @SerialName("is_prepayment") val isPrepayment: Boolean,
        @SerialName("is_email_required") val isEmailRequired: Boolean,
        @SerialName("discounts") val discounts: List<String> = emptyList(),
    )
}
