/*
 * Sends one request through impl's network facade and returns the decoded CheckTrxResponseDto. It
 * throws a NetworkException for an empty body, or for a non-successful status with the decoded
 * error details.
 */
package com.yandex.pay.inapps.core.network.api.pay

import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.models.CheckTrxResponseDto
import com.yandex.pay.inapps.core.network.models.Payload
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.response.error.YPayApiErrorDetails

/**
 * pollCheckTransaction calls this once per polling attempt.
 */
internal suspend fun sendCheckTransactionRequest(
    impl: YPayApiImpl,
    checkTrxRequest: Request,
): CheckTrxResponseDto {
    val rawResponse = impl.networkFacade.executeRequest(
        request = checkTrxRequest,
        networkName = impl.networkName,
    )

    // This check runs before the status check, so a failed response with no body throws
    // EmptyBodyException rather than YPayApiException.
    val responseBody = rawResponse.responseBody
        ?: throw NetworkException.EmptyBodyException(
            requestName = rawResponse.requestName,
            requestId = rawResponse.requestId,
        )

    if (!rawResponse.isSuccessful) {
        // The body is read in only one branch, so each call reads it once.
        val error = impl.serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string()).data
        throw NetworkException.YPayApiException(
            requestName = rawResponse.requestName,
            requestId = rawResponse.requestId,
            code = rawResponse.responseCode,
            error = error,
        )
    }

    // The Payload wrapper is dropped and only its data is returned.
    val decodedResponse = impl.serializer.decodeFromJson<Payload<CheckTrxResponseDto>>(responseBody.string())
    return decodedResponse.data
}
