/*
 * Executes a request with impl's network name, then decodes the Payload-wrapped
 * CheckTrxResponseDto and returns its data. pollCheckV2Transaction calls it for each polling
 * attempt.
 */
package com.yandex.pay.inapps.core.network.api.pay

import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.models.CheckTrxResponseDto
import com.yandex.pay.inapps.core.network.models.Payload
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.response.error.YPayApiErrorDetails

internal suspend fun sendCheckV2TransactionRequest(
    impl: YPayApiImpl,
    request: Request,
): CheckTrxResponseDto {
    val rawResponse = impl.networkFacade.executeRequest(
        request = request,
        networkName = impl.networkName,
    )

    // A null body throws EmptyBodyException even when the status is an error, so this check must
    // stay ahead of the status check.
    val responseBody = rawResponse.responseBody
        ?: throw NetworkException.EmptyBodyException(
            requestName = rawResponse.requestName,
            requestId = rawResponse.requestId,
        )

    // For a non-successful status, the body is decoded as Payload<YPayApiErrorDetails> and thrown
    // together with the request name, id and HTTP code.
    if (!rawResponse.isSuccessful) {
        val error = impl.serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string()).data
        throw NetworkException.YPayApiException(
            requestName = rawResponse.requestName,
            requestId = rawResponse.requestId,
            code = rawResponse.responseCode,
            error = error,
        )
    }

    // This is reached only on success, and the body string is read here and nowhere else on this
    // path.
    val decodedResponse = impl.serializer.decodeFromJson<Payload<CheckTrxResponseDto>>(responseBody.string())
    return decodedResponse.data
}
