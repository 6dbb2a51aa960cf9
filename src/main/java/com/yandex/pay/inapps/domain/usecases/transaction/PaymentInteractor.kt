package com.yandex.pay.inapps.domain.usecases.transaction

import com.yandex.pay.inapps.base.core.models.cards.UserCard
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.feature.splitview.model.SplitPlan

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Pays an order given by its payment URL and reports the payment's progress as states.
 */
internal interface PaymentInteractor {

    fun transactionState(): StateFlow<TransactionState>

    fun processPayment(
        userPaymentMethod: Method,
        plusTrial: PlusTrial?,
        paymentUrl: String,
    ): Flow<TransactionState>

    /**
     * Turns the state to Success when the order behind [paymentUrl] turns out to be paid.
     */
    fun checkPayment(paymentUrl: String)

    fun reset()

    /**
     * How the user pays.
     */
    sealed class Method {

        sealed class Card : Method() {
            data class AuthorizedCard(val userCardId: String, val oAuthToken: OAuthToken) : Card()

            /**
             * A card the user has not saved yet, authorized later on its own screen.
             */
            data class AuthorizedNewCard(val oAuthToken: OAuthToken) : Card()

            object Anonymous : Card()
        }

        sealed class Sbp : Method() {
            /**
             * SBP through a bank the user picks while paying.
             */
            data class AuthorizedNewSbpToken(val oAuthToken: OAuthToken) : Sbp()

            data class AuthorizedSbpToken(val userSbpTokenId: String, val oAuthToken: OAuthToken) : Sbp()

            object Anonymous : Sbp()
        }

        sealed class Split : Method() {
            data class AuthorizedWithCard(
                val splitPlan: SplitPlan,
                val userCard: UserCard,
                val oAuthToken: OAuthToken,
            ) : Split()
        }
    }

    /**
     * Whether the user accepted the Plus trial offered with the payment.
     */
    data class PlusTrial(val isToggleAccepted: Boolean)
}
