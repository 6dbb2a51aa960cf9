/*
 * HTTP verbs; value is the verb's text, as the request log prints it.
 */
package com.yandex.pay.inapps.core.network.common

internal enum class RestMethod(val value: String) {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    DELETE("DELETE"),
}
