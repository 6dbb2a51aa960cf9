/*
 * Tests startPolling with a 1 s interval and a 1 min timeout under runTest's virtual clock, so
 * waits cost no real time. It checks that requests repeat until the step handler returns STOP, and
 * that the handler can emit into the calling flow. It also checks that a timeout and a request
 * error both come back as failed Results.
 */
package com.yandex.pay.inapps.core.network.polling

import com.yandex.pay.inapps.core.network.exceptions.NetworkException

import java.util.concurrent.TimeoutException

import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class PollingTest {
    private val options = PollingOptions(interval = 1.seconds, timeout = 1.minutes)

    @Test
    fun resendsUntilHandlerStopsAndHandlerRunsInCallersCoroutine() = runTest {
        var sent = 0
        var result: Result<Int>? = null
        // flow {} rejects an emit from any other coroutine, as the transaction status handler does.
        val seen = flow {
            result = startPolling(
                request = { ++sent },
                pollingStep = { emit(it); if (it == 3) PollingStep.STOP else PollingStep.CONTINUE },
                options = options,
            )
        }.toList()

        assertEquals(listOf(1, 2, 3), seen)
        assertEquals(Result.success(3), result)
        // Three requests with a 1 s pause between each make two pauses, which is 2000 ms of
        // virtual time.
        assertEquals(2_000L, currentTime)
    }

    @Test
    fun timeoutAndRequestErrorAreFailures() = runTest {
        val timedOut = startPolling(request = { 1 }, pollingStep = { PollingStep.CONTINUE }, options = options)
        assertTrue(timedOut.exceptionOrNull() is TimeoutException)
        // Polling that never stops runs for the full minute, 60000 ms of virtual time, then fails
        // with TimeoutException.
        assertEquals(60_000L, currentTime)

        val failure = NetworkException.RequestFailed("check", "down")
        val failed = startPolling<Int>(request = { throw failure }, pollingStep = { PollingStep.STOP }, options = options)
        // assertSame shows that the thrown exception itself is returned, not a wrapper around it.
        assertSame(failure, failed.exceptionOrNull())
    }
}
