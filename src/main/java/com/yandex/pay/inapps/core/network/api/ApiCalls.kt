package com.yandex.pay.inapps.core.network.api

import com.yandex.pay.inapps.core.network.common.NetworkFacade
import com.yandex.pay.inapps.core.network.common.NetworkName
import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.models.Payload
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.response.error.YPayApiErrorDetails
import com.yandex.pay.inapps.core.network.serializer.Serializer

import kotlinx.coroutines.CancellationException

/**
 * Sends [request] to [networkName] and returns the data of the Payload it is answered with. A
 * missing body throws EmptyBodyException (before the status is looked at), an error status
 * YPayApiException with the decoded details.
 */
internal suspend inline fun <reified T> NetworkFacade.sendForData(
    request: Request,
    networkName: NetworkName,
    serializer: Serializer,
): T {
    val rawResponse = executeRequest(request = request, networkName = networkName)
    val responseBody = rawResponse.responseBody
        ?: throw NetworkException.EmptyBodyException(
            requestName = rawResponse.requestName,
            requestId = rawResponse.requestId,
        )
    if (!rawResponse.isSuccessful) {
        throw NetworkException.YPayApiException(
            requestName = rawResponse.requestName,
            requestId = rawResponse.requestId,
            code = rawResponse.responseCode,
            error = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string()).data,
        )
    }
    return serializer.decodeFromJson<Payload<T>>(responseBody.string()).data
}

/**
 * The value of [block] as a success, or what it threw as a failure; cancellation is not caught.
 */
internal inline fun <T> resultOf(block: () -> T): Result<T> = try {
    Result.success(block())
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Result.failure(e)
}
