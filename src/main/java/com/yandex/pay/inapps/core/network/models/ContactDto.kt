package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

/**
 * One of the user's contacts. The SDK reads none of its fields, so none are declared.
 */
@Serializable
class ContactDto
