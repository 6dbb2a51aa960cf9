package com.yandex.pay.inapps.core.network.common

import com.yandex.pay.inapps.core.network.request.Request

/**
 * Sends a request to the named backend. HTTP error statuses come back as a response with
 * isSuccessful = false; transport failures are thrown as NetworkException.
 */
internal interface NetworkFacade {
    suspend fun executeRequest(request: Request, networkName: NetworkName): NetworkResponse
}
