package com.yandex.pay.inapps.core.network.common

import com.yandex.pay.inapps.core.network.request.Request

/**
 * One backend: sends a request to it and returns OkHttp's response as it came.
 */
internal interface Network {
    suspend fun executeRequest(request: Request): okhttp3.Response
}
