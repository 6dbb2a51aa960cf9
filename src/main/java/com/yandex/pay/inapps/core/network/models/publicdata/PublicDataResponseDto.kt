package com.yandex.pay.inapps.core.network.models.publicdata

import kotlinx.serialization.Serializable

/**
 * The public data answer. The SDK reads none of its fields, so none are declared.
 */
@Serializable
class PublicDataResponseDto
