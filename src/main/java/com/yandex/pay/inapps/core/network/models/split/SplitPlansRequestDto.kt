package com.yandex.pay.inapps.core.network.models.split

import kotlinx.serialization.Serializable

/**
 * The body of a split plans request. The SDK reads none of its fields, so none are declared.
 */
@Serializable
class SplitPlansRequestDto
