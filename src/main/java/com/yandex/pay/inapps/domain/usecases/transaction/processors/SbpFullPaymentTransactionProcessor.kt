/*
 * Pays an order in full through SBP: it loads the order by payment URL, collects a billing email
 * when the order needs one, binds the session, then starts a transaction and follows the
 * transaction's state stream, turning each server state into a TransactionState emitted to the
 * caller's collector. One of two paths is taken depending on whether a saved SBP token id is
 * supplied. With no id, the server may ask for a new token, and the user's bank choice comes back
 * through a NewSbpBankSelectionBridge. The chosen bank is kept in selectedBank, which process
 * resets at the start and which feeds the error and success states.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.processors

import com.yandex.pay.inapps.base.core.models.banks.AvailablePaymentsBank
import com.yandex.pay.inapps.base.core.models.bankselector.NewSbpBankSelectionBridge
import com.yandex.pay.inapps.base.core.models.cards.UserSbpToken
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlDetails
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlParams
import com.yandex.pay.inapps.base.core.models.sessionbinding.SessionBindingParams
import com.yandex.pay.inapps.base.core.repositories.cards.UserPaymentMethodsRepository
import com.yandex.pay.inapps.base.core.usecases.cashback.GetCashbackUseCase
import com.yandex.pay.inapps.base.core.usecases.network.sessionbinding.SessionBindingUseCase
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.di.scopes.SessionScope
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType
import com.yandex.pay.inapps.core.network.models.transaction.CheckTrxParams
import com.yandex.pay.inapps.core.network.models.transaction.TransactionStateDto
import com.yandex.pay.inapps.core.utils.ext.awaitOrElse
import com.yandex.pay.inapps.domain.repositories.order.url.OrderDetailsRepository
import com.yandex.pay.inapps.domain.usecases.billingemail.GetBillingEmailUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionParams
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.domain.usecases.transaction.models.toRtmError
import com.yandex.pay.inapps.domain.usecases.transaction.models.toTransactionError
import com.yandex.pay.inapps.domain.usecases.transaction.models.toTransactionState
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.CheckTrxUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.StartTrxUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach

/**
 * The instance is session-scoped, so selectedBank lives on an object shared by every process call
 * in the session, not on each call.
 */
@SessionScope
internal class SbpFullPaymentTransactionProcessor @Inject constructor(
    baseConfig: BaseConfig,
    getCashbackUseCase: GetCashbackUseCase,
    authFacade: IAuthFacade,
    getBillingEmailUseCase: GetBillingEmailUseCase,
    private val orderRepository: OrderDetailsRepository,
    private val sessionBindingUseCase: SessionBindingUseCase,
    private val startTrxUseCase: StartTrxUseCase,
    private val checkTrxUseCase: CheckTrxUseCase,
    private val metrica: Metrica,
    private val userPaymentMethodsRepository: UserPaymentMethodsRepository,
) : TransactionProcessor<SbpFullPaymentTransactionProcessor.Data>(
    baseConfig,
    getCashbackUseCase,
    authFacade,
    getBillingEmailUseCase
) {

    /**
     * Fixed to SBP and sent with the session binding request.
     */
    private val paymentMethodType: PaymentMethodType = PaymentMethodType.SBP

    /**
     * Runs the steps in a fixed order: order details, billing email, session binding, then one of
     * the two transaction paths. A failure in any load or binding step throws and ends the run
     * before a transaction is started.
     */
    @Suppress("LongMethod")
    override suspend fun process(
        collector: FlowCollector<TransactionState>,
        paymentUrl: String,
        processorData: Data,
        plusTrial: PaymentInteractor.PlusTrial?
    ) {
        val oAuthToken = processorData.oAuthToken
        // If the order details fail to load, awaitOrElse falls back to error, which throws
        // IllegalStateException.
        val details = orderRepository
            .getData(OrderByUrlParams(paymentUrl, oAuthToken))
            .awaitOrElse { error(NULL_DETAILS_ERROR_MESSAGE) }

        // The billing email is collected only when the order requires it. Otherwise null is passed
        // on to the transaction params.
        val billingEmail = if (isEmailRequired(details)) {
            processBillingEmail(collector, oAuthToken)
        } else {
            null
        }
        // Resetting here stops a bank picked in an earlier run from being reused by
        // waitBankSelection or reported in this run's error and success states.
        selectedBank = null

        // Binding must succeed before the transaction starts. getOrThrow rethrows a failed result,
        // so no transaction is created.
        sessionBindingUseCase.execute(
            SessionBindingParams(
                details.checkoutOrderId,
                paymentMethodType,
                details.extractDiscountSlugs(),
            ),
        ).getOrThrow()

        val userSbpTokenId = processorData.userSbpTokenId
        // A null token id means no saved SBP token was chosen. The new-token flow, where the user
        // picks a bank, runs instead.
        if (userSbpTokenId == null) {
            processWithoutSbpToken(
                collector = collector,
                orderDetails = details,
                plusTrial = plusTrial,
                billingEmail = billingEmail,
                oAuthToken = oAuthToken
            )
        } else {
            // Loads the user's payment methods only to look up the saved token. A failed load
            // throws.
            val userPaymentMethods = userPaymentMethodsRepository
                .getData(oAuthToken)
                .awaitOrElse { error("SbpFullPaymentTransactionProcessor: User payment methods load failed") }

            // The id must match a token in the loaded list. An id that is absent from the list
            // throws instead of starting a transaction.
            val sbpToken = userPaymentMethods.userSbpTokens
                .firstOrNull { it.id == userSbpTokenId }
                ?: error("SbpFullPaymentTransactionProcessor: User token not found in list")

            processWithSbpToken(
                collector = collector,
                sbpToken = sbpToken,
                orderDetails = details,
                plusTrial = plusTrial,
                billingEmail = billingEmail,
                oAuthToken = oAuthToken
            )
        }
    }

    /**
     * Starts a transaction paid with the saved token and follows its state stream until
     * authorization. No bank selection is ever requested on this path.
     */
    private suspend fun processWithSbpToken(
        collector: FlowCollector<TransactionState>,
        sbpToken: UserSbpToken,
        orderDetails: OrderByUrlDetails,
        plusTrial: PaymentInteractor.PlusTrial?,
        billingEmail: String?,
        oAuthToken: OAuthToken
    ) {
        // Several of the V1 arguments are unnamed, so they bind by position. Reordering or
        // inserting parameters would shift their meaning.
        startTrxUseCase
            .execute(
                TransactionParams.V1(
                    checkoutOrderId = orderDetails.checkoutOrderId,
                    paymentMethod = TransactionParams.Id.Sbp(id = sbpToken.id, trustPurchaseToken = null),
                    browserData = getBrowserData(),
                    initialBrowserDetails = "",
                    null,
                    false,
                    null,
                    isPlusAccepted = plusTrial?.isToggleAccepted,
                    false,
                    billingEmail = billingEmail,
                    false,
                    false,
                    oAuthToken = oAuthToken
                ),
            )
            .getOrThrow()
            .also {
                // Each polled state is emitted in onEach. The filterIsInstance and firstOrNull
                // pair then collects only until the first Authorized state, which ends the stream.
                // If the stream ends without Authorized, no success state is emitted.
                checkTrxUseCase
                    .execute(CheckTrxParams.V1(it.transactionId, oAuthToken))
                    .onEach { trxState ->
                        if (trxState is TransactionStateDto.ThreeDSChallenge) {
                            // The saved-token path gives the 3DS page no JavaScript interfaces,
                            // so the list is empty.
                            collector.emit(handle3DSChallenge(trxState.challengeUrl, emptyList()))
                        } else if (trxState is TransactionStateDto.Error) {
                            // The error state is built and saved with the saved token as the
                            // selected payment method. Error states do not stop the polling.
                            val state = getAndSaveErrorState(
                                error = trxState.error.toTransactionError(),
                                details = orderDetails,
                                selectedPaymentMethod = sbpToken,
                                splitPlan = null,
                                plusTrial = plusTrial,
                            )
                            // On this path the error is sent to metrics before the state is
                            // emitted.
                            metrica.sendError(state.exception.toRtmError())
                            collector.emit(state)
                        } else {
                            // Any other state, including Authorized itself, is mapped using the
                            // cart total and the currency code name. So an Authorized state is
                            // emitted once here, before the success state below.
                            collector.emit(
                                trxState.toTransactionState(
                                    total = orderDetails.cart.total,
                                    currencyCode = orderDetails.currencyCode.name,
                                ),
                            )
                        }
                    }
                    .filterIsInstance<TransactionStateDto.Authorized>()
                    .firstOrNull()
                    ?.let {
                        // This runs only after an Authorized state has passed through onEach. The
                        // success state is saved with the saved token and emitted last.
                        val state = getAndSaveSuccessState(
                            details = orderDetails,
                            selectedPaymentMethod = sbpToken,
                            splitPlan = null,
                            plusTrial = plusTrial,
                        )
                        collector.emit(state)
                    }
            }
    }

    /**
     * Starts a transaction with no token id, so the server can request a new SBP token. A
     * NewSbpTokenRequest state hands off to waitBankSelection.
     */
    private suspend fun processWithoutSbpToken(
        collector: FlowCollector<TransactionState>,
        orderDetails: OrderByUrlDetails,
        plusTrial: PaymentInteractor.PlusTrial?,
        billingEmail: String?,
        oAuthToken: OAuthToken
    ) {
        startTrxUseCase
            .execute(
                TransactionParams.V1(
                    checkoutOrderId = orderDetails.checkoutOrderId,
                    paymentMethod = TransactionParams.Id.Sbp(
                        id = null,
                        trustPurchaseToken = null,
                    ),
                    browserData = getBrowserData(),
                    initialBrowserDetails = "",
                    null,
                    false,
                    null,
                    isPlusAccepted = plusTrial?.isToggleAccepted,
                    false,
                    billingEmail = billingEmail,
                    false,
                    false,
                    oAuthToken = oAuthToken
                ),
            )
            .getOrThrow()
            .also { trxData ->
                val sbpBankSelectionBridge = NewSbpBankSelectionBridge()
                // onEach suspends on each state. While waitBankSelection waits for the user, no
                // further states are collected.
                checkTrxUseCase.execute(
                    CheckTrxParams.V1(trxData.transactionId, oAuthToken),
                ).onEach { trxState ->
                    when (trxState) {
                        is TransactionStateDto.NewSbpTokenRequest -> {
                            // The same bridge instance is used for every token request in this
                            // transaction.
                            waitBankSelection(collector, sbpBankSelectionBridge, trxState)
                        }

                        is TransactionStateDto.ThreeDSChallenge -> {
                            // No JavaScript interfaces are given to the 3DS page on this path
                            // either.
                            collector.emit(
                                handle3DSChallenge(
                                    url = trxState.challengeUrl,
                                    javascriptInterfaces = emptyList(),
                                ),
                            )
                        }

                        is TransactionStateDto.Error -> {
                            // selectedBank may still be null if the error arrives before any bank
                            // is chosen. The error state then carries a null payment method.
                            val state = getAndSaveErrorState(
                                error = trxState.error.toTransactionError(),
                                details = orderDetails,
                                selectedPaymentMethod = selectedBank?.toSbpPaymentMethod(),
                                splitPlan = null,
                                plusTrial = plusTrial,
                            )
                            // On this path the state is emitted before the error is sent to
                            // metrics.
                            collector.emit(state)
                            metrica.sendError(state.exception.toRtmError())
                        }

                        else -> {
                            // Authorized is also mapped and emitted here before the success state
                            // below.
                            collector.emit(
                                trxState.toTransactionState(
                                    total = orderDetails.cart.total,
                                    currencyCode = orderDetails.currencyCode.name,
                                ),
                            )
                        }
                    }
                }
                    .filterIsInstance<TransactionStateDto.Authorized>()
                    .firstOrNull()
                    ?.let {
                        // The success state records the bank picked in waitBankSelection, or null
                        // if no selection happened.
                        val state = getAndSaveSuccessState(
                            details = orderDetails,
                            selectedPaymentMethod = selectedBank?.toSbpPaymentMethod(),
                            splitPlan = null,
                            plusTrial = plusTrial,
                        )
                        collector.emit(state)
                    }
            }
    }

    /**
     * Null until the user picks a bank in the current run. Set only in waitBankSelection and
     * cleared at the start of process.
     */
    private var selectedBank: AvailablePaymentsBank? = null

    // Asks the user to pick a bank once; later token requests reuse the chosen bank.
    private suspend fun waitBankSelection(
        collector: FlowCollector<TransactionState>,
        sbpBankSelectionBridge: NewSbpBankSelectionBridge,
        trxState: TransactionStateDto.NewSbpTokenRequest,
    ) {
        // A bank was already chosen, so a repeated token request only shows loading. No new
        // selection request is emitted.
        selectedBank
            ?.let {
                collector.emit(getSbpLoading())
                return
            }

        // Passes the QR URL, the purchase token and the bridge, so the receiver can report the
        // chosen bank back through the bridge.
        collector.emit(
            TransactionState.NewSbpTokenRequest(
                qrUrl = trxState.qrUrl,
                trustPurchaseToken = trxState.trustPurchaseToken,
                newSbpBankSelectionBridge = sbpBankSelectionBridge,
            )
        )
        // Suspends until the bridge's flow yields its first bank, so the transaction's state
        // polling is held until the user chooses.
        selectedBank = sbpBankSelectionBridge.bankSelectionFlow.first()
        // Loading is shown once the choice is made, while the transaction continues.
        collector.emit(getSbpLoading())
    }

    /**
     * userSbpTokenId picks the path: null starts the new-token flow, and any other value must
     * match one of the user's saved SBP tokens.
     */
    data class Data(val userSbpTokenId: String?, val oAuthToken: OAuthToken) : ProcessorData
}
