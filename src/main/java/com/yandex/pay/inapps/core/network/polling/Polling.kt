package com.yandex.pay.inapps.core.network.polling

import java.util.concurrent.TimeoutException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Sends [request] again on each round and hands the answer to [pollingStep], in the caller's
 * coroutine. On CONTINUE it waits [PollingOptions.interval] and repeats; on STOP it returns that
 * answer. An exception from [request] or the handler is returned as a failure, and so is a
 * [TimeoutException] once [PollingOptions.timeout] has passed.
 */
internal suspend fun <T> startPolling(
    request: suspend () -> T,
    pollingStep: suspend (T) -> PollingStep,
    options: PollingOptions,
): Result<T> = try {
    withTimeoutOrNull(options.timeout) {
        var response = request()
        while (pollingStep(response) == PollingStep.CONTINUE) {
            delay(options.interval)
            response = request()
        }
        Result.success(response)
    } ?: Result.failure(TimeoutException("Polling gave no final answer within ${options.timeout}"))
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Result.failure(e)
}
