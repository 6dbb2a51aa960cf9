/*
 * Turns a request's params into what OkHttp sends: Body puts the whole object into one JSON body,
 * and Query turns each entry into a query parameter.
 */
package com.yandex.pay.inapps.core.network.request

import com.yandex.pay.inapps.core.network.serializer.Serializer

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Where a request's params go: into a JSON body or into the query string.
 */
internal enum class RequestEncoding {
    Body {
        // Adds no query parameters. An empty params object still sends the body {}.
        override fun encodeRequest(params: JsonObject, serializer: Serializer): EncodedRequest =
            EncodedRequest(
                body = serializer.json.encodeToString(JsonObject.serializer(), params)
                    .toRequestBody(JSON_MEDIA_TYPE.toMediaType()),
                parameters = emptyMap(),
            )
    },
    /**
     * jsonPrimitive throws when a value is an object or an array, so Query params must be flat;
     * for example, {"n": 5} gives n=5.
     */
    Query {
        // Each value goes as its plain text, without JSON quotes.
        override fun encodeRequest(params: JsonObject, serializer: Serializer): EncodedRequest =
            EncodedRequest(body = null, parameters = params.mapValues { it.value.jsonPrimitive.content })
    };

    abstract fun encodeRequest(params: JsonObject, serializer: Serializer): EncodedRequest

    private companion object {
        private const val JSON_MEDIA_TYPE = "application/json; charset=utf-8"
    }
}

internal class EncodedRequest(
    val body: RequestBody?,
    val parameters: Map<String, String>,
)
