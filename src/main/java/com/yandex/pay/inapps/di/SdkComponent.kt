/*
 * Builds the SDK's long-lived objects once, in declaration order. The serializer, polling options
 * and shared OkHttp clients feed three networks held by one NetworkFacade. The three API objects
 * share that facade and one RequestsLogger. Each newSession() call then builds a SessionComponent
 * that reads these objects, so all sessions share the same APIs, auth facade, metrica, dispatchers
 * and scopes.
 */
package com.yandex.pay.inapps.di

import android.content.Context

import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.core.auth.repository.AuthFacade
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.network.api.mobpayment.MobilePaymentApi
import com.yandex.pay.inapps.core.network.api.mobpayment.MobilePaymentApiImpl
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.api.pay.YPayApiImpl_Factory
import com.yandex.pay.inapps.core.network.api.trust.TrustApi
import com.yandex.pay.inapps.core.network.api.trust.TrustApiImpl_Factory
import com.yandex.pay.inapps.core.network.common.MobilePaymentNetwork
import com.yandex.pay.inapps.core.network.common.NetworkFacade
import com.yandex.pay.inapps.core.network.common.NetworkFacadeImpl
import com.yandex.pay.inapps.core.network.common.NetworkName
import com.yandex.pay.inapps.core.network.common.PayApiNetwork
import com.yandex.pay.inapps.core.network.common.TrustNetwork
import com.yandex.pay.inapps.core.network.di.AppNetworkModule
import com.yandex.pay.inapps.core.network.di.`AppNetworkModule_Companion_ProvidePollingOptions$core_network_releaseFactory`
import com.yandex.pay.inapps.core.network.di.provideOkHttpClients
import com.yandex.pay.inapps.core.network.interceptor.VersionInterceptor
import com.yandex.pay.inapps.core.network.logger.RequestsLogger
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.network.polling.PollingOptions
import com.yandex.pay.inapps.core.network.serializer.Serializer
import com.yandex.pay.inapps.core.network.serializer.kotlin.KotlinSerializer
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.inapps.di.session.SessionComponent

/**
 * The SDK's start, written by hand in place of Dagger's generated component: the host creates it
 * with its Context and a [BaseConfig]. It holds one instance of each SDK-scoped object and opens
 * payment sessions with [newSession].
 */
class SdkComponent(context: Context, val config: BaseConfig) {
    /**
     * The application context is kept instead of the given one, so an Activity passed in is not
     * held for the component's lifetime.
     */
    internal val applicationContext: Context = context.applicationContext
    private val appNetworkModule = AppNetworkModule()

    /**
     * Declared before the networks and APIs because property initializers run top to bottom and
     * later lines read it. Moving it below them would leave them reading null.
     */
    internal val serializer: Serializer = appNetworkModule.providesKotlinSerializer(KotlinSerializer())
    private val pollingOptions: PollingOptions =
        `AppNetworkModule_Companion_ProvidePollingOptions$core_network_releaseFactory`.`providePollingOptions$core_network_release`()
    val metrica = Metrica()
    val authFacade: IAuthFacade = AuthFacade(config)
    internal val coroutineDispatchers = CoroutineDispatchers()
    internal val coroutineScopes = CoroutineScopes()

    /**
     * One client set, built with VersionInterceptor, is handed to all three networks.
     */
    private val okHttpClients = provideOkHttpClients(VersionInterceptor(applicationContext))
    /**
     * Each NetworkName maps to its network, and all three read the same clients, serializer and
     * config.
     */
    private val networkFacade: NetworkFacade = NetworkFacadeImpl(
        mapOf(
            NetworkName.PAY_API to PayApiNetwork(okHttpClients, serializer, config),
            NetworkName.TRUST to TrustNetwork(okHttpClients, serializer, config),
            NetworkName.MOBILE_PAYMENT to MobilePaymentNetwork(okHttpClients, serializer, config),
        )
    )
    private val requestsLogger = RequestsLogger()

    /**
     * The factory arguments are positional. yPayApi takes the polling options before the
     * serializer, while trustApi takes them after it.
     */
    internal val yPayApi: YPayApi =
        YPayApiImpl_Factory.newInstance(networkFacade, requestsLogger, pollingOptions, serializer)
    internal val trustApi: TrustApi =
        TrustApiImpl_Factory.newInstance(networkFacade, requestsLogger, serializer, pollingOptions)
    /**
     * The mobile payment API is built directly and gets no polling options.
     */
    internal val mobilePaymentApi: MobilePaymentApi = MobilePaymentApiImpl(networkFacade, requestsLogger, serializer)

    /**
     * Each call creates a new SessionComponent with its own session-scoped objects.
     */
    fun newSession(): SessionComponent = SessionComponent(this)
}
