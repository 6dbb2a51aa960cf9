package com.yandex.pay.inapps.core.network.di

import com.yandex.pay.inapps.core.network.di.mapkeys.OkHttpClientKey
import com.yandex.pay.inapps.core.network.interceptor.VersionInterceptor

import okhttp3.OkHttpClient

/**
 * The OkHttp client BaseNetwork picks for requests without useAuth, the only kind the SDK sends;
 * it adds the version headers. Requests carry the user's token in their own headers.
 */
internal fun provideOkHttpClients(
    versionInterceptor: VersionInterceptor,
): Map<OkHttpClientKey.Authorization, OkHttpClient> = mapOf(
    OkHttpClientKey.Authorization.NO to OkHttpClient.Builder()
        .addInterceptor(versionInterceptor)
        .build(),
)
