package com.yandex.pay.inapps.core.network.di

import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.network.common.Header
import com.yandex.pay.inapps.core.network.di.mapkeys.OkHttpClientKey
import com.yandex.pay.inapps.core.network.interceptor.VersionInterceptor

import okhttp3.OkHttpClient

/**
 * The OkHttp clients BaseNetwork picks from. Both send the version headers; the YES client also
 * adds the user's OAuth token where the host gave one and the request carries no Authorization
 * header of its own.
 */
internal fun provideOkHttpClients(
    versionInterceptor: VersionInterceptor,
    authFacade: IAuthFacade,
): Map<OkHttpClientKey.Authorization, OkHttpClient> {
    val client = OkHttpClient.Builder()
        .addInterceptor(versionInterceptor)
        .build()
    val authClient = client.newBuilder()
        .addInterceptor { chain ->
            val request = chain.request()
            val token = authFacade.getOAuthToken()
            if (token == null || request.header(Header.Authorization.value) != null) {
                chain.proceed(request)
            } else {
                chain.proceed(
                    request.newBuilder()
                        .header(Header.Authorization.value, "OAuth ${token.value}")
                        .build()
                )
            }
        }
        .build()
    return mapOf(
        OkHttpClientKey.Authorization.NO to client,
        OkHttpClientKey.Authorization.YES to authClient,
    )
}
