/*
 * Adds version and platform headers to every OkHttp request that passes through it. The SDK and
 * library headers both carry this module's BuildConfig version name, and the app version comes
 * from the host package. Both platform headers are fixed to "android".
 */
package com.yandex.pay.inapps.core.network.interceptor

import android.content.Context

import com.yandex.pay.inapps.core.di.context.ApplicationContext
import com.yandex.pay.inapps.core.network.BuildConfig
import com.yandex.pay.inapps.core.network.common.Header

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class VersionInterceptor @Inject constructor(
    @ApplicationContext private val context: Context
) : Interceptor {

    /**
     * Read once, when the interceptor is built. A failed package lookup or a missing version name
     * leaves it blank rather than failing construction.
     */
    private val clientVersionName = try {
        context.packageManager.getPackageInfo(
            /* packageName = */ context.packageName,
            /* flags = */ 0
        ).versionName ?: ""
    } catch (_: Exception) {
        ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a header of the same name already on the
        // request stays alongside this one.
        val request = chain.request().newBuilder()
            .addHeader(Header.SdkVersion.value, BuildConfig.VERSION_NAME)
            .addHeader(Header.LibVersion.value, BuildConfig.VERSION_NAME)
            .addHeader(Header.AppVersion.value, clientVersionName)
            .addHeader(Header.Platform.value, "android")
            .addHeader(Header.PlatformSdk.value, "android")
            .build()
        // The request with the added headers is passed down the chain in place of the original.
        return chain.proceed(request)
    }
}
