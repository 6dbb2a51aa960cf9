package com.yandex.pay.inapps.core.auth.repository

import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import javax.inject.Inject

interface IAuthFacade {
    fun getOAuthToken(): OAuthToken?
}

/**
 * Hands out the token that the host put into [BaseConfig]; signing in is the host's part.
 */
internal class AuthFacade @Inject constructor(
    private val config: BaseConfig,
) : IAuthFacade {
    override fun getOAuthToken(): OAuthToken? = config.oAuthToken
}
