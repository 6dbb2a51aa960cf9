/*
 * Routes a request to the Network registered under the given name and repackages OkHttp's answer
 * as a NetworkResponse, keeping the request name, the request id header, the status code and the
 * body.
 */
package com.yandex.pay.inapps.core.network.common

import com.yandex.pay.inapps.core.network.request.Request

internal class NetworkFacadeImpl(
    private val networks: Map<NetworkName, Network>
) : NetworkFacade {

    override suspend fun executeRequest(request: Request, networkName: NetworkName): NetworkResponse {
        // getValue throws NoSuchElementException if no Network is registered under that name.
        val response = networks.getValue(networkName).executeRequest(request)
        return NetworkResponse(
            requestName = request.requestName,
            requestId = response.header(REQUEST_ID_HEADER),
            responseCode = response.code,
            isSuccessful = response.isSuccessful,
            // A body of length zero counts as no body.
            responseBody = response.body?.takeIf { it.contentLength() != 0L },
        )
    }

    private companion object {
        private const val REQUEST_ID_HEADER = "X-Request-Id"
    }
}
