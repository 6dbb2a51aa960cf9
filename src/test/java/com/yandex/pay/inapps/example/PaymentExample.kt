package com.yandex.pay.inapps.example

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.di.SdkComponent
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

import stubs.StubBackend

/**
 * The README's example, the host's part: start the stand-in server, create the SDK with a
 * BaseConfig pointing at it, pay an order by URL with a saved card, let the stand-in authorize it
 * and print each state to the end. Robolectric is the Android host here.
 *
 *     mvn -B -ntp test -Dtest=PaymentExample
 */
@RunWith(RobolectricTestRunner::class)
class PaymentExample {

    @Test
    fun payWithSavedCard() {
        StubBackend().start().use { stub ->
            val token = OAuthToken("example-token")
            val paymentUrl = "https://shop.example/orders/1"
            stub.addUser(token.value, uid = "user-1", cardIds = listOf("card-4242"))
            stub.addOrder(paymentUrl, total = "250.00")

            val session = SdkComponent(RuntimeEnvironment.getApplication(), stub.config(token)).newSession()
            val payment = session.paymentInteractor
            payment.processPayment(PaymentInteractor.Method.Card.AuthorizedCard("card-4242", token), null, paymentUrl)

            var shown: TransactionState? = null
            val deadline = System.currentTimeMillis() + 30_000
            while (shown !is TransactionState.Success && shown !is TransactionState.Error) {
                check(System.currentTimeMillis() < deadline) { "no final state" }
                ShadowLooper.idleMainLooper()
                val state = payment.transactionState().value
                if (state == shown) {
                    Thread.sleep(10)
                    continue
                }
                println("state: $state")
                shown = state
                if (state is TransactionState.InProgress) {
                    // The buyer pays: the stand-in's own control call authorizes the transaction.
                    stub.setTransactionStatus(stub.transactionIds().last(), "AUTHORIZED")
                }
            }
        }
    }
}
