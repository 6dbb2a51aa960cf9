package com.yandex.pay.inapps.base.core.models.cards

/**
 * An SBP token saved for the user, bound to the bank [memberId].
 */
internal data class UserSbpToken(
    val id: String,
    val memberId: String,
) : UserPaymentMethod
