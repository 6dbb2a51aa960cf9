/*
 * Forwards debug messages to Android's Log.d under the given tag.
 */
package com.yandex.pay.inapps.core.utils.ext

import android.util.Log

object DebugLog {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
