/*
 * Logs one debug line per request, giving its name, HTTP verb and path under a single fixed tag.
 */
package com.yandex.pay.inapps.core.network.logger

import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.utils.ext.DebugLog

import javax.inject.Inject

/**
 * Writes the backend calls to the debug log.
 */
internal class RequestsLogger @Inject constructor() {
    fun log(request: Request) {
        // Params and headers are not written to the log.
        DebugLog.d(DEBUG_LOG_KEY, "${request.requestName}: ${request.method.value} ${request.requestPath}")
    }

    private companion object {
        private const val DEBUG_LOG_KEY = "Pay_Requests"
    }
}
