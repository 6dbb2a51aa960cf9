package com.yandex.pay.inapps.core.network.serializer.kotlin

import com.yandex.pay.inapps.core.network.serializer.Serializer

import javax.inject.Inject

import kotlinx.serialization.json.Json

/**
 * kotlinx.serialization; fields the DTOs do not declare are skipped.
 */
internal class KotlinSerializer @Inject constructor() : Serializer() {
    override val json: Json = Json {
        ignoreUnknownKeys = true
    }
}
