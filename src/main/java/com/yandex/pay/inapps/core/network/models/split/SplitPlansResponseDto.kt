package com.yandex.pay.inapps.core.network.models.split

import kotlinx.serialization.Serializable

/**
 * The split plans answer. The SDK reads none of its fields, so none are declared.
 */
@Serializable
class SplitPlansResponseDto
