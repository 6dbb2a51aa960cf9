package com.yandex.pay.inapps.base.core.models.cards

/**
 * A card saved for the user.
 */
internal data class UserCard(val id: String) : UserPaymentMethod
