package com.yandex.pay.inapps.core.network.polling

/**
 * A polling handler's answer: poll again, or stop with the answer it was given.
 */
internal enum class PollingStep {
    CONTINUE,
    STOP,
}
