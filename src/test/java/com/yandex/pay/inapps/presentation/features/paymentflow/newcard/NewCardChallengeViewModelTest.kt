/*
 * Drives NewCardChallengeViewModel, created by the session's factory from a SavedStateHandle
 * holding NewCardChallengeArgs, against a StubBackend with one user and one registered purchase
 * token. Every input goes through act, which idles the main looper afterwards so the state read
 * from store.stateFlow.value is current. Tests follow the focus from number to expiry to CVV and
 * check the main button's state and label at each step. The paying path is checked by the order of
 * the stub's recorded requests. Side effects and snackbar events are read with a 500 ms limit
 * through received.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.newcard

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.inapps.base.presentation.views.cardbinding.CardInputViewV2.State.FocusedElement
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.strings.R
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView.State.DISABLED
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView.State.ENABLED
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView.State.LOADING
import com.yandex.pay.inapps.di.SdkComponent
import com.yandex.pay.inapps.presentation.features.paymentflow.newcard.NewCardChallengeViewModel.Companion.BUNDLE_TRANSACTION_ARG_KEY
import com.yandex.pay.inapps.presentation.features.paymentflow.newcard.models.NewCardChallengeArgs
import com.yandex.pay.inapps.presentation.features.paymentflow.newcard.models.OrderAmount
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.StubBackend

@RunWith(RobolectricTestRunner::class)
class NewCardChallengeViewModelTest {
    /**
     * Each test instance starts its own stub, and tearDown closes it. Only PURCHASE is registered,
     * so payments with any other purchase token fail a backend step.
     */
    private val stub = StubBackend().start().apply {
        addUser(TOKEN, uid = "uid-1")
        addPurchaseToken(PURCHASE)
    }
    private val session = SdkComponent(RuntimeEnvironment.getApplication(), stub.config(OAuthToken(TOKEN))).newSession()

    @After
    fun tearDown() = stub.close()

    /**
     * Only the purchase token varies. An amount of 100.50 USD gives the Pay $100.50 label checked
     * below.
     */
    private fun viewModel(purchaseToken: String = PURCHASE) =
        session.newCardChallengeViewModelFactory.create(
            SavedStateHandle(
                mapOf(
                    BUNDLE_TRANSACTION_ARG_KEY to NewCardChallengeArgs(
                        isCardBindingAvailable = true,
                        purchaseToken = purchaseToken,
                        orderAmount = OrderAmount(BigDecimal("100.50")),
                        currencyCode = "USD",
                    )
                )
            )
        )

    private val NewCardChallengeViewModel.state get() = store.stateFlow.value
    /**
     * Pairs state and label so one assertion checks both.
     */
    private val NewCardChallengeViewModel.button get() = state.mainButtonState.buttonState to state.mainButtonState.buttonText
    private val NewCardChallengeViewModel.focus get() = state.cardInputState.focusedElement

    private fun <T> NewCardChallengeViewModel.act(action: NewCardChallengeViewModel.() -> T): T =
        action().also { ShadowLooper.idleMainLooper() }

    /** Idles the main looper until [done], while the requests run on other threads. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            // The message lists the recorded requests, which shows how far the payment got.
            check(System.currentTimeMillis() < deadline) { "timed out; requests: ${stub.requests}" }
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Returns null when fewer than count items arrive within 500 ms, so an assertNull here means
     * nothing was emitted.
     */
    private fun <T> Flow<T>.received(count: Int): List<T>? =
        runBlocking { withTimeoutOrNull(500) { take(count).toList() } }

    /** Number, main button, expiry, CVV: the way the screen feeds a complete card. */
    private fun NewCardChallengeViewModel.enterCard(number: String, date: String, cvv: String) {
        act { onCardNumberChanged(number) }
        // The main-button click moves focus from the number to the expiry date. Without it, the
        // next two inputs would not follow the screen's order.
        act { onMainButtonClicked() }
        act { onCardDateExpiredChanged(date) }
        act { onCardCvvChanged(cvv) }
    }

    @Test
    fun `valid input steps from number to expiry to cvv and pays through the three backend calls`() {
        val vm = viewModel()
        assertEquals(DISABLED to "Enter card details", vm.button)
        assertTrue(vm.state.isCardBindingVisible)

        // A valid formatted number enables Continue and shows only the last four digits.
        vm.act { onCardNumberChanged(vm.formatCardNumber("4111111111111111")) }
        assertEquals(ENABLED to "Continue", vm.button)
        assertEquals("•• 1111", vm.state.cardInputState.numberInputState.cardDestination)
        assertEquals(FocusedElement.Number, vm.focus)

        vm.act { onMainButtonClicked() }
        assertEquals(FocusedElement.Details.DateExpiration, vm.focus)
        vm.act { onCardDateExpiredChanged("12/99") }
        assertEquals(FocusedElement.Details.Cvv, vm.focus)
        // With a valid expiry but no CVV yet, the button is disabled and labelled Wrong CVV.
        assertEquals(DISABLED to "Wrong CVV", vm.button)
        vm.act { onCardCvvChanged("123") }
        assertEquals(ENABLED to "Pay \$100.50", vm.button)

        vm.act { onMainButtonClicked() }
        // Waits until the supply request is recorded, then spends 20 more rounds of 10 ms letting
        // main-thread work settle.
        idleUntil { stub.requests.any { "supply" in it } }
        repeat(20) { Thread.sleep(10); ShadowLooper.idleMainLooper() }

        // Each step is a substring, so tokeniz matches any request path containing it. Each maps
        // to the index of its first match.
        val steps = listOf("user/info", "verification/init", "tokeniz", "supply")
            .map { step -> stub.requests.indexOfFirst { step in it } }
        assertEquals(steps.sorted(), steps)
        // The list equals its sorted form, so its first element is the smallest index, and being
        // at least 0 proves every step was found.
        assertTrue(steps.first() >= 0)
        assertEquals(LOADING, vm.state.mainButtonState.buttonState)
        // Paying closes the keyboard once, and no snackbar appears within 500 ms.
        assertEquals(listOf(NewCardChallengeSideEffect.CloseKeyboard), vm.store.sideEffectFlow.received(1))
        assertNull(session.snackbarDataEmitter.snackbarDataFlow.received(1))
    }

    @Test
    fun `a failing step re-enables the button and shows the error snackbar, missing arguments leave it enabled`() {
        // This purchase token is not registered with the stub, so one of the backend calls fails.
        val vm = viewModel(purchaseToken = "unknown-purchase")
        vm.enterCard("4111 1111 1111 1111", "12/99", "123")

        vm.act { onMainButtonClicked() }
        idleUntil { vm.state.mainButtonState.buttonState == ENABLED }

        assertEquals(
            listOf(SnackbarEvent.Show(R.string.ypay_payment_error)),
            session.snackbarDataEmitter.snackbarDataFlow.received(1),
        )

        // With no arguments, clicking the main button starts nothing, so the button never goes to
        // LOADING and stays ENABLED.
        val withoutArgs = session.newCardChallengeViewModelFactory.create(SavedStateHandle())
        withoutArgs.enterCard("4111 1111 1111 1111", "12/99", "123")
        withoutArgs.act { onMainButtonClicked() }
        assertEquals(ENABLED, withoutArgs.state.mainButtonState.buttonState)
    }

    @Test
    fun `wrong number, past expiry and short security code give their labels`() {
        val vm = viewModel()
        // This number differs from the valid one only in its last digit, which makes it invalid.
        vm.act { onCardNumberChanged("4111 1111 1111 1112") }
        assertEquals(DISABLED to "Wrong card number", vm.button)
        assertEquals(false, vm.state.cardInputState.numberInputState.isValid)
        // With an invalid number, the main button leaves focus on the number field.
        vm.act { onMainButtonClicked() }
        assertEquals(FocusedElement.Number, vm.focus)

        vm.act { onCardNumberChanged("5555 5555 5555 4444") }
        // Focus moves to the expiry field directly, without the main button.
        vm.act { focusDateExpirationInput() }
        vm.act { onCardDateExpiredChanged("01/20") }
        assertEquals(DISABLED to "Wrong expiry date", vm.button)
        assertEquals(FocusedElement.Details.DateExpiration, vm.focus)
        assertEquals(false, vm.state.cardInputState.dateInputState.isValid)

        vm.act { focusCvvInput() }
        vm.act { onCardCvvChanged("12") }
        // The short security code gets the label Wrong CVC, unlike the Wrong CVV shown earlier
        // before any code was typed.
        assertEquals(DISABLED to "Wrong CVC", vm.button)
        assertEquals(false, vm.state.cardInputState.cvvInputState.isValid)
    }

    @Test
    fun `save-card toggle turns the pay label into add and pay`() {
        val vm = viewModel()
        vm.enterCard("4111 1111 1111 1111", "12/99", "123")

        // Each click flips the save-card toggle, so the second click brings back the Pay label.
        vm.act { cardBindingClicked() }
        assertTrue(vm.state.isCardBindingChecked)
        assertEquals(ENABLED to "Add and pay", vm.button)
        vm.act { cardBindingClicked() }
        assertEquals(ENABLED to "Pay \$100.50", vm.button)
    }

    @Test
    fun `back from a later step returns to the number, back from the number stops the payment`() {
        val vm = viewModel()
        // An empty CVV leaves focus on the CVV field after enterCard.
        vm.enterCard("4111 1111 1111 1111", "12/99", "")
        assertEquals(FocusedElement.Details.Cvv, vm.focus)

        // Back from the details step returns focus to the number without emitting any side effect.
        vm.act { onBackPressed() }
        assertEquals(FocusedElement.Number, vm.focus)
        assertEquals(ENABLED to "Continue", vm.button)
        assertNull(vm.store.sideEffectFlow.received(1))

        vm.act { onBackPressed() }
        // Back from the number emits StopPaymentProcess and then CloseKeyboard, in that order.
        assertEquals(
            listOf(NewCardChallengeSideEffect.StopPaymentProcess, NewCardChallengeSideEffect.CloseKeyboard),
            vm.store.sideEffectFlow.received(2),
        )
    }

    private companion object {
        const val TOKEN = "user-token"
        const val PURCHASE = "purchase-1"
    }
}
