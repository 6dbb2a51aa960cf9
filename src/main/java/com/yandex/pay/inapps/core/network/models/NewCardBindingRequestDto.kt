package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

/**
 * The body of a new card binding. The SDK reads none of its fields, so none are declared.
 */
@Serializable
class NewCardBindingRequestDto
