package com.yandex.pay.inapps.domain.usecases.billingemail

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.request.user.GetUserInfoRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

import kotlinx.coroutines.withContext

/**
 * Reads the signed-in user's email from the pay API; the result holds null when the user has none.
 */
internal class GetBillingEmailUseCase @Inject constructor(
    private val api: YPayApi,
    private val coroutineDispatchers: CoroutineDispatchers,
) {

    suspend fun execute(oAuthToken: OAuthToken): Result<String?> = withContext(coroutineDispatchers.io) {
        api.getUserInfo(GetUserInfoRequest(oAuthToken)).map { it.email }
    }
}
