/*
 * Fetches the signed-in user's saved cards and SBP tokens and maps the response into domain
 * models. getData starts the request at once and hands back a Deferred, so the caller chooses when
 * to await it.
 */
package com.yandex.pay.inapps.base.core.repositories.cards

import com.yandex.pay.inapps.base.core.models.cards.UserCard
import com.yandex.pay.inapps.base.core.models.cards.UserPaymentMethods
import com.yandex.pay.inapps.base.core.models.cards.UserSbpToken
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.request.user.GetUserPaymentMethodsRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes

import javax.inject.Inject

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Loads the signed-in user's saved cards and SBP tokens from the pay API on the IO dispatcher.
 */
internal class UserPaymentMethodsRepository @Inject constructor(
    private val api: YPayApi,
    private val coroutineScopes: CoroutineScopes,
    private val coroutineDispatchers: CoroutineDispatchers,
) {

    /**
     * The work runs in appScope rather than the caller's scope, so it goes on if the caller is
     * cancelled. A failed API call stays a failed Result, because map only transforms a success.
     */
    fun getData(oAuthToken: OAuthToken): Deferred<Result<UserPaymentMethods>> = coroutineScopes.appScope.async(coroutineDispatchers.io) {
        api.getUserPaymentMethods(GetUserPaymentMethodsRequest(oAuthToken)).map { dto ->
            val cards = dto.cards.map { UserCard(id = it.id) }
            // payCard is null when no card id equals payCardId. For example, cards "a" and "b"
            // with payCardId "c" give payCard null and userCards [a, b].
            UserPaymentMethods(
                payCard = cards.find { it.id == dto.payCardId },
                userCards = cards,
                userSbpTokens = dto.sbpTokens.map { UserSbpToken(id = it.id) },
            )
        }
    }
}
