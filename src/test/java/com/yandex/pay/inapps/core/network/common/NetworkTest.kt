/*
 * Tests PayApiNetwork against a local MockWebServer. It checks the path, body and headers of
 * start-transaction requests, and how transport failures become NetworkException subtypes.
 * network() builds a PayApiNetwork from a map of OkHttp clients keyed by Authorization and a
 * BaseConfig that points every URL at the server. sdkClients() supplies the SDK's own clients,
 * built with VersionInterceptor. QueryRequest is a minimal GET, used where only the failure path
 * matters.
 */
package com.yandex.pay.inapps.core.network.common

import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.di.mapkeys.OkHttpClientKey.Authorization
import com.yandex.pay.inapps.core.network.di.provideOkHttpClients
import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.interceptor.VersionInterceptor
import com.yandex.pay.inapps.core.network.models.BrowserDataDto
import com.yandex.pay.inapps.core.network.models.StartTrxRequestDto
import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.transaction.StartTransactionRequest
import com.yandex.pay.inapps.core.network.request.transaction.StartV2TransactionRequest
import com.yandex.pay.inapps.core.network.serializer.kotlin.KotlinSerializer

import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket

import kotlinx.coroutines.runBlocking

import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val localhost = InetAddress.getByName("127.0.0.1")
    /**
     * Port 0 lets the system choose a free port on the loopback address.
     */
    private val server = MockWebServer().apply { start(localhost, 0) }
    private val serializer = KotlinSerializer()
    private val token = OAuthToken("user-token")

    @After
    fun tearDown() = server.shutdown()

    /**
     * Both arguments have defaults, so a test overrides only the client map or base URL it needs.
     */
    private fun network(clients: Map<Authorization, OkHttpClient> = sdkClients(), url: String = server.url("/").toString()) =
        PayApiNetwork(clients, serializer, BaseConfig(url, url, url, "service-token"))

    private fun sdkClients() = provideOkHttpClients(VersionInterceptor(RuntimeEnvironment.getApplication()))

    private class QueryRequest : Request({ it }) {
        override val requestName = "query"
        override val method = RestMethod.GET
        override val requestPath = "api/v1/items"
    }

    /**
     * A fixed start-transaction body. The body check below looks only for its card_id field.
     */
    private val dto = StartTrxRequestDto(
        cardId = "card-1", sbpTokenId = null,
        browserData = BrowserDataDto(1080, 1920, 1080, 1800, 180, 24, "en", false),
        splitPlan = "", cashbackSigInt = null, constructorId = "", credlim = false, prePayCard = false,
        iframeless = false, creditLength = null, billingContact = null, newCardPayment = false,
        anonymousPayments = false, paymentMethodType = PaymentMethodType.CARD, selectedDiscounts = emptyList(),
    )

    @Test
    fun startRequestsArriveWithBodyAndHeaders() = runBlocking {
        // Queues one response for each of the three requests below.
        repeat(3) { server.enqueue(MockResponse().setBody("{}")) }
        val network = network()
        // Each response is closed before the next call, so its connection is released.
        network.executeRequest(StartTransactionRequest("42", dto, token)).close()
        network.executeRequest(StartV2TransactionRequest("42", dto, token)).close()
        network.executeRequest(StartV2TransactionRequest("42", dto, null)).close()

        // takeRequest returns requests in arrival order, so v1, v2 and the third one match the
        // calls above.
        val v1 = server.takeRequest()
        assertEquals("POST /api/v1/orders/42/transactions", "${v1.method} ${v1.path}")
        assertTrue(v1.body.readUtf8().contains("\"card_id\":\"card-1\""))
        // Expected values include the JSON content type, the version and platform headers, and the
        // token sent as "OAuth user-token".
        val expected = mapOf(
            "Connection" to "keep-alive",
            "Content-Type" to "application/json; charset=utf-8",
            Header.SdkVersion.value to "1.1.0",
            Header.LibVersion.value to "1.1.0",
            Header.AppVersion.value to "",
            Header.Platform.value to "android",
            Header.PlatformSdk.value to "android",
            "Accept" to "application/json",
            "User-Agent" to System.getProperty("http.agent"),
            "Authorization" to "OAuth user-token",
        )
        // Mapping the expected keys to the received values compares every listed header at once,
        // so a failure shows all mismatches. Extra headers that were sent are not checked.
        assertEquals(expected, expected.mapValues { v1.getHeader(it.key) })

        val v2 = server.takeRequest()
        assertEquals("POST /api/v2/orders/42/transactions", "${v2.method} ${v2.path}")
        assertEquals("OAuth user-token", v2.getHeader("Authorization"))
        // The third request had a null token, and it carries no Authorization header at all.
        assertNull(server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun failuresEndInNetworkExceptions() = runBlocking {
        var calls = 0
        // The interceptor counts every attempt that passes through this client.
        val counting = OkHttpClient.Builder().addInterceptor { calls++; it.proceed(it.request()) }.build()
        // Binds a socket, then closes it at once, to get a port where nothing listens, so the
        // connection is refused.
        val closedPort = ServerSocket(0, 1, localhost).use { it.localPort }
        val refused = runCatching {
            network(mapOf(Authorization.NO to counting), "http://127.0.0.1:$closedPort/").executeRequest(QueryRequest())
        }
        assertTrue(refused.exceptionOrNull() is NetworkException.RequestFailed)
        // Five attempts reach the interceptor, so the refused connection is retried before
        // RequestFailed is returned.
        assertEquals(5, calls)

        calls = 0
        // An IOException thrown inside the client is attempted once and ends as
        // OkHttpCommonException rather than RequestFailed.
        val broken = OkHttpClient.Builder().addInterceptor { calls++; throw IOException("broken") }.build()
        val ioError = runCatching { network(mapOf(Authorization.NO to broken)).executeRequest(QueryRequest()) }
        assertTrue(ioError.exceptionOrNull() is NetworkException.OkHttpCommonException)
        assertEquals(1, calls)

        // With an empty client map the request fails before anything is sent, as the zero request
        // count on the server confirms.
        val noClient = runCatching { network(emptyMap()).executeRequest(QueryRequest()) }
        assertTrue(noClient.exceptionOrNull() is NetworkException.OkHttpCommonException)
        assertEquals(0, server.requestCount)
    }
}
