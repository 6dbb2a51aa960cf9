package com.yandex.pay.inapps.core.network.exceptions

import com.yandex.pay.inapps.core.network.response.error.YPayApiErrorDetails

/**
 * Why a request gave no usable answer.
 */
internal sealed class NetworkException(message: String) : Exception(message) {

    /** An IO error other than a connection failure, or no client for the request. */
    class OkHttpCommonException(
        requestName: String,
        debugMessage: String,
    ) : NetworkException("$requestName: $debugMessage")

    /** Connection failures on every attempt. */
    class RequestFailed(
        requestName: String,
        debugMessage: String,
    ) : NetworkException("$requestName: $debugMessage")

    /** The answer had no body. */
    class EmptyBodyException(
        requestName: String,
        requestId: String?,
    ) : NetworkException("$requestName: empty body, request id $requestId")

    /** The backend answered with an error status and these details. */
    class YPayApiException(
        requestName: String,
        requestId: String?,
        val code: Int,
        val error: YPayApiErrorDetails,
    ) : NetworkException("$requestName: HTTP $code, request id $requestId")
}
