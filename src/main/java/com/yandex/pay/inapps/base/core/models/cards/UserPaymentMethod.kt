package com.yandex.pay.inapps.base.core.models.cards

/**
 * The method a payment was made with, as result states record it.
 */
internal sealed interface UserPaymentMethod {

    /**
     * SBP through a bank picked for this payment, without a saved token.
     */
    data object SbpBank : UserPaymentMethod
}
