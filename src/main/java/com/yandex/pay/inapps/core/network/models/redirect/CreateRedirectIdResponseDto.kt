package com.yandex.pay.inapps.core.network.models.redirect

import kotlinx.serialization.Serializable

/**
 * The answer to a redirect id being created. The SDK reads none of its fields, so none are declared.
 */
@Serializable
class CreateRedirectIdResponseDto
