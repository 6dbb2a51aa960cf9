package com.yandex.pay.inapps.core.network.di.mapkeys

import dagger.MapKey

/**
 * Keys the OkHttp clients by a request's useAuth.
 */
@MapKey
@Retention(AnnotationRetention.RUNTIME)
internal annotation class OkHttpClientKey(val value: Authorization) {
    enum class Authorization {
        YES,
        NO,
    }
}
