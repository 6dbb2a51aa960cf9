package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

/**
 * The answer to a card binding check. The SDK reads none of its fields, so none are declared.
 */
@Serializable
class CheckCardBindingResponseDto
