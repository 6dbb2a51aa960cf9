/*
 * Points BaseNetwork at the mobile payment backend, passing the OkHttp clients and serializer
 * through unchanged and taking its base URL from the host's configuration.
 */
package com.yandex.pay.inapps.core.network.common

import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.core.network.di.mapkeys.OkHttpClientKey
import com.yandex.pay.inapps.core.network.serializer.Serializer

import okhttp3.OkHttpClient

/**
 * The mobile payment backend, at the base URL the host configured.
 */
internal class MobilePaymentNetwork(
    okHttpClients: Map<OkHttpClientKey.Authorization, @JvmSuppressWildcards OkHttpClient>,
    serializer: Serializer,
    config: BaseConfig,
) : BaseNetwork(okHttpClients, serializer) {
    /**
     * Read once, when the instance is built.
     */
    override val baseUrl: String = config.mobilePaymentApiUrl
}
