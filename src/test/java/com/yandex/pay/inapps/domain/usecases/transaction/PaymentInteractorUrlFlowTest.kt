/*
 * Runs PaymentInteractorUrlFlow end to end under Robolectric against a StubBackend. Each test
 * builds an interactor through session(), registers an order and calls processPayment, then moves
 * the transaction forward by setting its status on the stub. awaitValue loops until a read returns
 * non-null or ten seconds pass: it idles the main looper, reads, then sleeps 10 ms. awaitState
 * uses awaitValue to wait for one TransactionState subtype. setUp must run before session(),
 * because session() takes its config from the started stub, and tearDown resets the interactor
 * before closing the stub.
 */
package com.yandex.pay.inapps.domain.usecases.transaction

import com.yandex.pay.inapps.base.core.models.banks.AvailablePaymentsBank
import com.yandex.pay.inapps.base.core.models.cards.UserCard
import com.yandex.pay.inapps.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.inapps.base.core.models.cards.UserSbpToken
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.di.SdkComponent
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionError
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.domain.usecases.transaction.postmessages.SplitPostMessageJavascriptInterface
import com.yandex.pay.inapps.feature.splitview.model.SplitPlan

import java.math.BigDecimal

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

import stubs.StubBackend

/**
 * Each payment runs through the session's interactor against the stand-in server, which keeps a
 * transaction in progress until the test sets its next status.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentInteractorUrlFlowTest {

    /**
     * A new StubBackend is started in setUp, so transaction ids and recorded requests start empty
     * in each test.
     */
    private lateinit var stub: StubBackend
    /**
     * Only session() assigns this, and tearDown calls reset on it, so every test must call
     * session() before it ends.
     */
    private lateinit var interactor: PaymentInteractorUrlFlow
    private val token = OAuthToken("token-1")
    /**
     * Handed to the bank-selection bridge in payThroughBankSelection as the bank the user picked.
     */
    private val bank = AvailablePaymentsBank(AvailablePaymentsBank.Data(null, false, "com.bank", "bank"))

    @Before
    fun setUp() {
        stub = StubBackend().start()
        // The user owns card-1234 and sbp-1, the ids the saved-method tests pay with.
        stub.addUser(token.value, uid = "uid-1", cardIds = listOf("card-1234"), sbpTokenIds = listOf("sbp-1"))
    }

    @After
    fun tearDown() {
        // Reset comes first so the interactor stops polling before the stub it polls is closed.
        interactor.reset()
        stub.close()
    }

    @Test
    fun savedCardPaymentSucceedsOnceAuthorized() {
        session(token)
        val trx = start(PaymentInteractor.Method.Card.AuthorizedCard("card-1234", token), "https://shop/1")
        // The transaction stays in progress until the status is set, so waiting here checks the
        // state passes through InProgress first.
        awaitState<TransactionState.InProgress>()

        stub.setTransactionStatus(trx, "AUTHORIZED")

        val success = awaitState<TransactionState.Success>().successData
        // addOrder gets no total in start(), so 100.00 is the stub's default order total carried
        // into the success data.
        assertEquals(BigDecimal("100.00"), success.total)
        assertEquals(UserCard("card-1234"), success.paymentMethod)
    }

    @Test
    fun newCardPaymentStartsWithoutASavedCard() {
        session(token)
        val trx = start(PaymentInteractor.Method.Card.AuthorizedNewCard(token), "https://shop/1")

        stub.setTransactionStatus(trx, "AUTHORIZED")

        assertNull(awaitState<TransactionState.Success>().successData.paymentMethod)
        // No recorded request path contains payment_methods, so a new-card payment never asks for
        // the saved methods.
        assertTrue(stub.requests.none { "payment_methods" in it })
    }

    @Test
    fun anonymousCardPassesThreeDsChallengeWhilePollingGoesOn() {
        session(null)
        val trx = start(PaymentInteractor.Method.Card.Anonymous, "https://shop/1")

        // Polling keeps going during the challenge, so the AUTHORIZED set two lines below reaches
        // Success with no further call from the test.
        stub.setTransactionStatus(trx, "THREEDS_CHALLENGE", challengeUrl = "https://acs/1")
        assertEquals("https://acs/1", awaitState<TransactionState.ThreeDSChallenge>().url)
        stub.setTransactionStatus(trx, "AUTHORIZED")

        awaitState<TransactionState.Success>()
    }

    @Test
    fun declinedSavedSbpTokenPaymentEndsInError() {
        session(token)
        val trx = start(PaymentInteractor.Method.Sbp.AuthorizedSbpToken("sbp-1", token), "https://shop/1")

        stub.setTransactionStatus(trx, "FAILED", errorCode = "DECLINED")

        val error = awaitState<TransactionState.Error>()
        // The stub's errorCode becomes the Backend code, and the message is null because none was
        // set.
        assertEquals(TransactionError.Backend("DECLINED", null), error.exception)
        assertEquals(UserSbpToken("sbp-1"), error.paymentMethod)
    }

    @Test
    fun sbpPaymentWaitsForTheBankHandedInThroughTheBridgeAndSendsTheAcceptedPlusTrial() {
        session(token)
        val method = PaymentInteractor.Method.Sbp.AuthorizedNewSbpToken(token)
        val trx = payThroughBankSelection(method, PaymentInteractor.PlusTrial(isToggleAccepted = true))
        // The accepted plus-trial toggle shows up in the start request's cashback_sig_int field as
        // trials true.
        assertEquals("""{"sig_int":{"trials":true}}""", stub.startRequest(trx)["cashback_sig_int"].toString())
    }

    @Test
    fun anonymousSbpPaymentWaitsForTheBankHandedInThroughTheBridgeOnEveryPayment() {
        session(null)
        // Two payments in a row on one anonymous session must each reach NewSbpTokenRequest and
        // take a new bank selection.
        payThroughBankSelection(PaymentInteractor.Method.Sbp.Anonymous)
        payThroughBankSelection(PaymentInteractor.Method.Sbp.Anonymous)
    }

    @Test
    fun splitPageSuccessWaitsForTheBackendAndCancelEndsAtOnce() {
        session(token)
        val method = PaymentInteractor.Method.Split.AuthorizedWithCard(
            SplitPlan("plan-4"),
            UserCard("card-1234"),
            token,
        )
        val trx = start(method, "https://shop/1")
        // SUCCESS from the split page only moves the state to Loading, and Success still waits for
        // the backend's AUTHORIZED.
        postToChallengePage(trx, """{"type":"SUCCESS"}""")
        awaitState<TransactionState.Loading>()
        stub.setTransactionStatus(trx, "AUTHORIZED")
        assertEquals(SplitPlan("plan-4"), awaitState<TransactionState.Success>().successData.splitPlan)

        val second = start(method, "https://shop/2")
        // CANCELLED ends the payment as Error(Cancelled) without any status change on the stub.
        postToChallengePage(second, """{"type":"CANCELLED"}""")
        assertEquals(TransactionError.Cancelled, awaitState<TransactionState.Error>().exception)
    }

    @Test
    fun newPaymentCancelsTheRunningOneAndResetAndCheckPaymentSetTheState() {
        session(token)
        val method = PaymentInteractor.Method.Card.AuthorizedCard("card-1234", token)
        val first = start(method, "https://shop/1")
        awaitState<TransactionState.InProgress>()
        // Starting a second payment cancels the first run, and the state shows InProgress for the
        // new transaction.
        start(method, "https://shop/2")
        awaitState<TransactionState.InProgress>()

        // The cancelled run no longer polls, so its authorization does not reach the state.
        stub.setTransactionStatus(first, "AUTHORIZED")
        // Idles 2.5 s after the first transaction is authorized, and the state still being
        // InProgress shows the cancelled run never saw it.
        idleFor(2_500)
        assertTrue(interactor.transactionState().value is TransactionState.InProgress)

        // Reset stops the second run's polling as well.
        interactor.reset()
        // If the request count is unchanged after 1.5 s of idling, nothing polled after reset.
        val requestCount = stub.requests.size
        idleFor(1_500)
        assertEquals(TransactionState.NotStarted, interactor.transactionState().value)
        assertEquals(requestCount, stub.requests.size)

        // The first URL's transaction is already AUTHORIZED on the stub, so checking it leads
        // straight to Success.
        interactor.checkPayment("https://shop/1")
        awaitState<TransactionState.Success>()
    }

    /**
     * Takes an SBP payment through the QR step and bank selection to Success, then returns the
     * transaction id so callers can inspect its start request.
     */
    private fun payThroughBankSelection(method: PaymentInteractor.Method, plusTrial: PaymentInteractor.PlusTrial? = null): String {
        val trx = start(method, "https://shop/1", plusTrial)
        // SBP_TOKEN_REQUEST carries the QR URL and purchase token that move the state to
        // NewSbpTokenRequest.
        stub.setTransactionStatus(trx, "SBP_TOKEN_REQUEST", qrUrl = "https://qr/1", trustPurchaseToken = "purchase-1")
        val request = awaitState<TransactionState.NewSbpTokenRequest>()
        assertEquals("https://qr/1", request.qrUrl)

        // Picking the bank through the bridge moves the state to Loading, and Success then waits
        // for AUTHORIZED.
        request.newSbpBankSelectionBridge.selectBank(bank)
        awaitState<TransactionState.Loading>()
        stub.setTransactionStatus(trx, "AUTHORIZED")

        val success = awaitState<TransactionState.Success>().successData
        // Whatever SBP method started the payment, success reports the bank as SbpBank.
        assertEquals(UserPaymentMethod.SbpBank, success.paymentMethod)
        return trx
    }

    private fun postToChallengePage(trx: String, message: String) {
        // The challenge URL embeds the transaction id, so each run gets its own page URL.
        stub.setTransactionStatus(trx, "THREEDS_CHALLENGE", challengeUrl = "https://split/$trx")
        val challenge = awaitState<TransactionState.ThreeDSChallenge>()
        (challenge.javascriptInterfaces.single() as SplitPostMessageJavascriptInterface).postMessage(message)
    }

    private fun session(oAuthToken: OAuthToken?) {
        // Builds a fresh SdkComponent and session on each call. A null token gives an anonymous
        // session.
        interactor = SdkComponent(RuntimeEnvironment.getApplication(), stub.config(oAuthToken))
            .newSession()
            .paymentInteractor
    }

    /**
     * Adds the order, starts paying it and returns the new transaction's id.
     */
    private fun start(method: PaymentInteractor.Method, paymentUrl: String, plusTrial: PaymentInteractor.PlusTrial? = null): String {
        stub.addOrder(paymentUrl)
        // Ids that exist before processPayment are noted, so the first id outside this set is the
        // new transaction.
        val known = stub.transactionIds()
        interactor.processPayment(method, plusTrial, paymentUrl)
        return awaitValue { stub.transactionIds().firstOrNull { it !in known } }
    }

    private inline fun <reified S : TransactionState> awaitState(): S =
        awaitValue { interactor.transactionState().value as? S }

    /**
     * Returns the first non-null read. It throws once TIMEOUT_MILLIS pass, and the message names
     * the state at that moment.
     */
    private fun <T : Any> awaitValue(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + TIMEOUT_MILLIS
        while (true) {
            // Runs whatever is queued on Robolectric's main looper before each read.
            ShadowLooper.idleMainLooper()
            read()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "Timed out at ${interactor.transactionState().value}" }
            Thread.sleep(10)
        }
    }

    /**
     * Unlike awaitValue, this has no exit condition: it drains the main looper every 10 ms for the
     * full duration.
     */
    private fun idleFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private companion object {
        /**
         * Bounds each wait in awaitValue, so a missing state fails in about ten seconds.
         */
        const val TIMEOUT_MILLIS = 10_000L
    }
}
