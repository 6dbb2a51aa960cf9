/*
 * Supplies the network layer's SDK-scoped bindings to Dagger. Serializer resolves to
 * KotlinSerializer. NetworkConnectionObserver and NetworkConnection both resolve to the single
 * scoped ConnectionProviderImpl, which is built from the application context. Polling options are
 * fixed in the companion object.
 */
package com.yandex.pay.inapps.core.network.di

import android.content.Context

import com.yandex.pay.inapps.core.di.context.ApplicationContext
import com.yandex.pay.inapps.core.di.scopes.SdkScope
import com.yandex.pay.inapps.core.network.connectivity.ConnectionProviderImpl
import com.yandex.pay.inapps.core.network.connectivity.NetworkConnection
import com.yandex.pay.inapps.core.network.connectivity.NetworkConnectionObserver
import com.yandex.pay.inapps.core.network.polling.PollingOptions
import com.yandex.pay.inapps.core.network.serializer.Serializer
import com.yandex.pay.inapps.core.network.serializer.kotlin.KotlinSerializer

import dagger.Module
import dagger.Provides

import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Module
internal class AppNetworkModule {

    @SdkScope
    @Provides
    internal fun providesKotlinSerializer(
        kotlinSerializer: KotlinSerializer
    ): Serializer {
        return kotlinSerializer
    }

    /**
     * Because provideConnectionProviderImpl is SdkScope-scoped, this binding and networkConnection
     * hand out the same instance within a scope.
     */
    @SdkScope
    @Provides
    internal fun connectivityManagerHolder(
        impl: ConnectionProviderImpl
    ): NetworkConnectionObserver {
        return impl
    }

    @SdkScope
    @Provides
    internal fun networkConnection(
        impl: ConnectionProviderImpl
    ): NetworkConnection {
        return impl
    }

    @SdkScope
    @Provides
    internal fun provideConnectionProviderImpl(
        @ApplicationContext context: Context
    ): ConnectionProviderImpl {
        return ConnectionProviderImpl(context)
    }

    companion object {
        @SdkScope
        @Provides
        internal fun providePollingOptions(): PollingOptions = PollingOptions(
            interval = 1.toDuration(DurationUnit.SECONDS),
            timeout = 30.toDuration(DurationUnit.MINUTES)
        )
    }
}
