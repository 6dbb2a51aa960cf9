/*
 * Each report method formats its arguments into one debug log line under the Metrica tag, with a
 * prefix that names the kind of report; no method returns anything.
 */
package com.yandex.pay.inapps.core.network.metrica

import com.yandex.pay.inapps.core.analytics.api.Event
import com.yandex.pay.inapps.core.analytics.api.errors.RtmError
import com.yandex.pay.inapps.core.utils.ext.DebugLog

import javax.inject.Inject

import org.json.JSONObject

/**
 * Stand-in for the analytics service: every call goes to the log and nothing is kept.
 */
class Metrica @Inject constructor() {

    /**
     * Logs the event's name followed by its additional params.
     */
    fun send(event: Event) {
        DebugLog.d(TAG, "event ${event.name} ${event.additionalParams}")
    }

    fun sendError(error: RtmError) {
        DebugLog.d(TAG, "error $error")
    }

    fun reportLogicError(message: String) {
        DebugLog.d(TAG, "logic error: $message")
    }

    fun reportException(throwable: Throwable, message: String) {
        DebugLog.d(TAG, "exception: $message: $throwable")
    }

    /**
     * The JSON object is printed with its toString, after the allowed error text and the
     * throwable.
     */
    fun reportTransactionError(allowedErrorText: String, throwable: Throwable, additional: JSONObject) {
        DebugLog.d(TAG, "transaction error: $allowedErrorText: $throwable $additional")
    }

    private companion object {
        const val TAG = "Metrica"
    }
}
