package com.yandex.pay.inapps.core.network.common

import okhttp3.ResponseBody

/**
 * A backend's answer. responseBody is null when the answer has no body.
 */
internal class NetworkResponse(
    val requestName: String,
    val requestId: String?,
    val responseCode: Int,
    val isSuccessful: Boolean,
    val responseBody: ResponseBody?,
)
