package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

/**
 * The envelope of every pay API answer: the result sits under "data".
 */
@Serializable
internal class Payload<T>(
    val data: T
)
