package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

/**
 * The user's settings. The SDK reads none of its fields, so none are declared.
 */
@Serializable
class UserSettingsResponseDto
