package com.yandex.pay.inapps.core.network.common

/**
 * The backends a request can go to.
 */
internal enum class NetworkName {
    PAY_API,
    TRUST,
    MOBILE_PAYMENT,
}
