package com.yandex.pay.inapps.base.data.repositories.user

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.models.UserInfoDto
import com.yandex.pay.inapps.core.network.request.user.GetUserInfoRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

import javax.inject.Inject

/**
 * The signed-in user's details (uid, email) from the pay API.
 */
internal class UserDetailsRepository @Inject constructor(
    private val yPayApi: YPayApi,
    private val scopes: CoroutineScopes,
    private val dispatchers: CoroutineDispatchers,
) {

    /**
     * Starts loading the details of the user of [token]; the load runs on even if the caller stops
     * waiting.
     */
    fun getData(token: OAuthToken): Deferred<Result<UserInfoDto>> =
        scopes.appScope.async(dispatchers.io) { yPayApi.getUserInfo(GetUserInfoRequest(token)) }
}
