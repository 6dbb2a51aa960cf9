package com.yandex.pay.inapps.core.network.models.trust

/**
 * What the calls to Trust need from the host's configuration.
 */
data class TrustEnvironment(val serviceToken: ServiceToken)
