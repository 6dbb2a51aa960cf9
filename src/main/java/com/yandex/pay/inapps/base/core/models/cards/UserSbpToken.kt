package com.yandex.pay.inapps.base.core.models.cards

/**
 * An SBP token saved for the user.
 */
internal data class UserSbpToken(val id: String) : UserPaymentMethod
