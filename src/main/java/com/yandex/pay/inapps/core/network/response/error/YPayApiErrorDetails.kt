package com.yandex.pay.inapps.core.network.response.error

import kotlinx.serialization.Serializable

/**
 * The data of an error answer; any field may be missing.
 */
@Serializable
internal data class YPayApiErrorDetails(
    val code: Int? = null,
    val message: String? = null,
)
