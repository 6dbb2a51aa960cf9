/*
 * Tests how YPayApi maps failures. The first test runs against a stub backend, and the bodyless
 * case uses a MockWebServer. SdkComponent is built from a config pointing at that server, so its
 * requests reach it. Each test reads the failure from the returned Result.
 */
package com.yandex.pay.inapps.core.network.api.pay

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.polling.PollingStep
import com.yandex.pay.inapps.core.network.request.transaction.CheckTransactionRequest
import com.yandex.pay.inapps.core.network.request.transaction.GetOrderByUrlRequest
import com.yandex.pay.inapps.core.network.request.user.GetUserInfoRequest
import com.yandex.pay.inapps.di.SdkComponent

import kotlinx.coroutines.test.runTest

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import stubs.StubBackend

@RunWith(RobolectricTestRunner::class)
class YPayApiImplTest {

    /**
     * The stub starts when the test object is created and is closed after each test in tearDown.
     */
    private val backend = StubBackend().start()
    private val token = OAuthToken("user-token")
    private val api = SdkComponent(RuntimeEnvironment.getApplication(), backend.config(token)).yPayApi

    @After
    fun tearDown() = backend.close()

    @Test
    fun `an error status fails with its code and details, also while polling`() = runTest {
        // Registers the token with the stub, so the requests below are made by a known user.
        backend.addUser(token.value, uid = "uid-1")

        val error = api.getOrderByUrl(GetOrderByUrlRequest("https://shop.test/unknown", null)).exceptionOrNull()
        // The step handler always continues, so polling can only end through the error status.
        val polled = api.checkTransaction(CheckTransactionRequest("trx-unknown", token)) { PollingStep.CONTINUE }
            .exceptionOrNull()

        // If the error is of another type, this cast throws and fails the test. Otherwise it
        // smart-casts the error for the checks that follow.
        error as NetworkException.YPayApiException
        assertEquals(404 to "no order for this payment URL", error.code to error.error.message)
        polled as NetworkException.YPayApiException
        assertEquals(404, polled.code)
    }

    @Test
    fun `a missing body fails with EmptyBodyException, before the status is looked at`() = runTest {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(500))
        // Only payApiUrl is swapped, so this client's pay API calls reach the local server, which
        // answers 500 with no body.
        val config = backend.config(token).copy(payApiUrl = server.url("/").toString())
        val api = SdkComponent(RuntimeEnvironment.getApplication(), config).yPayApi

        val failed = api.getUserInfo(GetUserInfoRequest(token)).exceptionOrNull()
        server.shutdown()

        assertTrue(failed is NetworkException.EmptyBodyException)
    }
}
