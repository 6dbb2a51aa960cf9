package com.yandex.pay.inapps.core.network.logger

import com.yandex.pay.inapps.core.utils.ext.DebugLog

import javax.inject.Inject

/**
 * Writes the backend calls to the debug log.
 */
internal class RequestsLogger @Inject constructor() {
    fun log(requestName: String, message: String) {
        DebugLog.d(DEBUG_LOG_KEY, "$requestName: $message")
    }

    private companion object {
        private const val DEBUG_LOG_KEY = "Pay_Requests"
    }
}
