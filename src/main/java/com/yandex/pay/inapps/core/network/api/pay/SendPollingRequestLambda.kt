/*
 * Generic form of the check-transaction polling. sendPollingRequestLambda hands startPolling a
 * lambda that runs sendPollingRequestCall. That call executes the request, throws on an empty body
 * or a failed status, and decodes the success payload as T. Both functions are inline with reified
 * T so the serializer can decode Payload<T> at each call site.
 */
package com.yandex.pay.inapps.core.network.api.pay

import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.models.Payload
import com.yandex.pay.inapps.core.network.polling.PollingStep
import com.yandex.pay.inapps.core.network.polling.startPolling
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.response.error.YPayApiErrorDetails

// Generic polling step; the response type is reified at each call site.
internal suspend inline fun <reified T> sendPollingRequestLambda(
    impl: YPayApiImpl,
    noinline nextPollingStepLambda: suspend (T) -> PollingStep,
    request: Request,
): Result<T> = startPolling(
    request = { sendPollingRequestCall<T>(impl, request) },
    pollingStep = nextPollingStepLambda,
    options = impl.pollingOptions,
)

/**
 * This can also be called on its own for a single, non-polled request that returns T.
 */
internal suspend inline fun <reified T> sendPollingRequestCall(
    impl: YPayApiImpl,
    request: Request,
): T {
    val rawResponse = impl.networkFacade.executeRequest(
        request = request,
        networkName = impl.networkName,
    )

    // The empty-body check comes before the status check, as in the check-transaction senders.
    val responseBody = rawResponse.responseBody
        ?: throw NetworkException.EmptyBodyException(
            requestName = rawResponse.requestName,
            requestId = rawResponse.requestId,
        )

    if (!rawResponse.isSuccessful) {
        // Error bodies always decode as YPayApiErrorDetails, whatever T is.
        val error = impl.serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string()).data
        throw NetworkException.YPayApiException(
            requestName = rawResponse.requestName,
            requestId = rawResponse.requestId,
            code = rawResponse.responseCode,
            error = error,
        )
    }

    // Decoding Payload<T> depends on T being reified, and the wrapper is unwrapped to its data.
    val decodedResponse = impl.serializer.decodeFromJson<Payload<T>>(responseBody.string())
    return decodedResponse.data
}
