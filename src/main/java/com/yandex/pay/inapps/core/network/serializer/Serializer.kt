package com.yandex.pay.inapps.core.network.serializer

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement

/**
 * JSON encoding and decoding for requests and responses. The helpers are inline and reified so
 * that generic types such as Payload<T> keep their type argument.
 */
internal abstract class Serializer {
    abstract val json: Json

    inline fun <reified T> decodeFromJson(json: String): T =
        this.json.decodeFromString<T>(json)

    inline fun <reified T> encodeToJsonElement(value: T): JsonElement =
        json.encodeToJsonElement<T>(value)
}
