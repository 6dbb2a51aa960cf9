package com.yandex.pay.inapps.core.network.models.cards

/**
 * The token of a purchase that waits for card data.
 */
data class PurchaseToken(val value: String)
