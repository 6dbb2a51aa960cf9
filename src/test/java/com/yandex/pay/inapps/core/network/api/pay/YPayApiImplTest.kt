package com.yandex.pay.inapps.core.network.api.pay

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.models.BrowserDataDto
import com.yandex.pay.inapps.core.network.models.SessionBindingRequestDto
import com.yandex.pay.inapps.core.network.models.StartTrxRequestDto
import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType
import com.yandex.pay.inapps.core.network.polling.PollingStep
import com.yandex.pay.inapps.core.network.request.banks.AvailablePaymentsBanksRequest
import com.yandex.pay.inapps.core.network.request.transaction.CheckTransactionRequest
import com.yandex.pay.inapps.core.network.request.transaction.CheckV2TransactionRequest
import com.yandex.pay.inapps.core.network.request.transaction.GetOrderByUrlRequest
import com.yandex.pay.inapps.core.network.request.transaction.StartTransactionRequest
import com.yandex.pay.inapps.core.network.request.transaction.StartV2TransactionRequest
import com.yandex.pay.inapps.core.network.request.user.GetUserInfoRequest
import com.yandex.pay.inapps.core.network.request.user.GetUserPaymentMethodsRequest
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

    private val backend = StubBackend().start()
    private val token = OAuthToken("user-token")
    private val paymentUrl = "https://shop.test/pay?order=1&sig=a+b"
    private val orderId = backend.addOrder(paymentUrl, total = "250.00", isEmailRequired = true)
    private val api = SdkComponent(RuntimeEnvironment.getApplication(), backend.config(token)).yPayApi

    @After
    fun tearDown() = backend.close()

    @Test
    fun `order, user, payment methods and banks decode from the backend's answers`() = runTest {
        backend.addUser(token.value, uid = "uid-1", email = "buyer@shop.test", cardIds = listOf("card-1234"))
        backend.addBank("bank-1", "First Bank")

        val order = api.getOrderByUrl(GetOrderByUrlRequest(paymentUrl, null)).getOrThrow().order
        assertEquals(
            listOf(orderId, "PENDING", "250.00", "RUB"),
            listOf(order.checkoutOrderId, order.status, order.total, order.currencyCode),
        )
        assertTrue(order.isEmailRequired)
        val user = api.getUserInfo(GetUserInfoRequest(token)).getOrThrow()
        assertEquals("uid-1" to "buyer@shop.test", user.uid to user.email)
        val methods = api.getUserPaymentMethods(GetUserPaymentMethodsRequest(token)).getOrThrow()
        assertEquals(listOf("card-1234"), methods.cards.map { it.id })
        assertEquals("card-1234", methods.payCardId)
        val banks = api.getAvailableBanks(AvailablePaymentsBanksRequest()).getOrThrow().banks
        assertEquals(listOf("bank-1" to "First Bank"), banks.map { it.memberId to it.memberName })
        assertTrue(api.bindSession(orderId, SessionBindingRequestDto(PaymentMethodType.CARD, emptyList())).isSuccess)
    }

    @Test
    fun `a started transaction is polled until the handler says stop`() = runTest {
        backend.addUser(token.value, uid = "uid-1")
        val trxId = api.startTransaction(StartTransactionRequest(orderId, startDto(), token))
            .getOrThrow().transaction.transactionId
        assertEquals(listOf(trxId), backend.transactionIds())

        val seen = mutableListOf<String>()
        val result = api.checkTransaction(CheckTransactionRequest(trxId, token)) {
            seen += it.transaction.status
            if (it.transaction.status == "AUTHORIZED") {
                PollingStep.STOP
            } else {
                // The handler keeps polling until the backend moves the transaction on.
                if (seen.size == 2) backend.setTransactionStatus(trxId, "AUTHORIZED")
                PollingStep.CONTINUE
            }
        }

        assertEquals(listOf("IN_PROGRESS", "IN_PROGRESS", "AUTHORIZED"), seen)
        assertEquals("AUTHORIZED", result.getOrThrow().transaction.status)
    }

    @Test
    fun `anonymous V2 start and check go without a token`() = runTest {
        val trxId = api.startV2Transaction(StartV2TransactionRequest(orderId, startDto(), null))
            .getOrThrow().transaction.transactionId
        backend.setTransactionStatus(trxId, "THREEDS_CHALLENGE", challengeUrl = "https://acs.test/3ds")

        val result = api.checkV2Transaction(CheckV2TransactionRequest(trxId, null)) { PollingStep.STOP }

        val transaction = result.getOrThrow().transaction
        assertEquals("THREEDS_CHALLENGE" to "https://acs.test/3ds", transaction.status to transaction.challengeUrl)
    }

    @Test
    fun `an error status fails with its code and details, also while polling`() = runTest {
        backend.addUser(token.value, uid = "uid-1")
        backend.markPaid(paymentUrl)

        val error = api.startTransaction(StartTransactionRequest(orderId, startDto(), token)).exceptionOrNull()
        val polled = api.checkTransaction(CheckTransactionRequest("trx-unknown", token)) { PollingStep.CONTINUE }
            .exceptionOrNull()

        error as NetworkException.YPayApiException
        assertEquals(409 to "order already paid", error.code to error.error.message)
        assertTrue(error.requestId != null)
        polled as NetworkException.YPayApiException
        assertEquals(404, polled.code)
    }

    @Test
    fun `a missing body fails with EmptyBodyException, before the status is looked at`() = runTest {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(200))
        server.enqueue(MockResponse().setResponseCode(500))
        val url = server.url("/").toString()
        val config = backend.config(token).copy(payApiUrl = url)
        val api = SdkComponent(RuntimeEnvironment.getApplication(), config).yPayApi

        val ok = api.getUserInfo(GetUserInfoRequest(token)).exceptionOrNull()
        val failed = api.getUserInfo(GetUserInfoRequest(token)).exceptionOrNull()
        server.shutdown()

        assertTrue(ok is NetworkException.EmptyBodyException)
        assertTrue(failed is NetworkException.EmptyBodyException)
    }

    private fun startDto() = StartTrxRequestDto(
        cardId = "card-1234",
        sbpTokenId = null,
        browserData = BrowserDataDto(1080, 2400, 1080, 2200, 180, 24, "en-US", false),
        splitPlan = "",
        cashbackSigInt = null,
        constructorId = "",
        credlim = false,
        prePayCard = false,
        iframeless = false,
        creditLength = null,
        billingContact = null,
        newCardPayment = false,
        anonymousPayments = false,
        paymentMethodType = PaymentMethodType.CARD,
        selectedDiscounts = emptyList(),
    )
}
