package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

/**
 * A bank's logo, keyed by bank in the logos answer. The SDK reads none of its fields, so none are declared.
 */
@Serializable
class BankLogoDto
