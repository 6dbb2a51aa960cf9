package com.yandex.pay.inapps.core.network.models.tfacodechallenge

import kotlinx.serialization.Serializable

/**
 * The answer to a code check or resend. The SDK reads none of its fields, so none are declared.
 */
@Serializable
class TfaCodeChallengeResponseDto
