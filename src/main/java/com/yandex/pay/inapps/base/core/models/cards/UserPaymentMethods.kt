package com.yandex.pay.inapps.base.core.models.cards

/**
 * The user's saved methods. [payCard] is the card chosen as the default, if any; it is also in
 * [userCards].
 */
internal data class UserPaymentMethods(
    val payCard: UserCard?,
    val userCards: List<UserCard>,
    val userSbpTokens: List<UserSbpToken>,
)
