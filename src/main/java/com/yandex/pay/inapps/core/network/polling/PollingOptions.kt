package com.yandex.pay.inapps.core.network.polling

import kotlin.time.Duration

/**
 * @param interval the pause between two polls.
 * @param timeout how long polling may last in all before it fails.
 */
internal data class PollingOptions(
    val interval: Duration,
    val timeout: Duration,
)
