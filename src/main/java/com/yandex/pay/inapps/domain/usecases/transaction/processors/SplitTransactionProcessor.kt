/*
 * Runs a split (installment) payment for an order identified by a payment URL and reports progress
 * to a FlowCollector of TransactionState. The order details, the billing email (only when
 * required), the session binding and the transaction start all run in sequence, and any failure
 * among them is thrown. After the transaction is created, backend transaction polling is combined
 * with the split web page's post messages. The latest pair decides whether to emit a success,
 * error, cancelled, loading or 3DS state. Terminal cases cancel the coroutine, and the resulting
 * CancellationException is swallowed so that process returns normally.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.processors

import com.yandex.pay.inapps.base.core.models.cards.UserCard
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlDetails
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlParams
import com.yandex.pay.inapps.base.core.models.sessionbinding.SessionBindingParams
import com.yandex.pay.inapps.base.core.models.split.SplitPlanConstructor
import com.yandex.pay.inapps.base.core.usecases.cashback.GetCashbackUseCase
import com.yandex.pay.inapps.base.core.usecases.network.sessionbinding.SessionBindingUseCase
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.di.scopes.SessionScope
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType
import com.yandex.pay.inapps.core.network.models.transaction.CheckTrxParams
import com.yandex.pay.inapps.core.network.models.transaction.TransactionStateDto
import com.yandex.pay.inapps.core.network.serializer.Serializer
import com.yandex.pay.inapps.core.strings.R
import com.yandex.pay.inapps.core.utils.ext.awaitOrElse
import com.yandex.pay.inapps.domain.repositories.order.url.OrderDetailsRepository
import com.yandex.pay.inapps.domain.usecases.billingemail.GetBillingEmailUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionError
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.domain.usecases.transaction.models.toRtmError
import com.yandex.pay.inapps.domain.usecases.transaction.models.toTransactionError
import com.yandex.pay.inapps.domain.usecases.transaction.models.toTransactionState
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionParams
import com.yandex.pay.inapps.domain.usecases.transaction.postmessages.SplitPostMessageJavascriptInterface
import com.yandex.pay.inapps.domain.usecases.transaction.postmessages.models.SplitPostMessage.Type
import com.yandex.pay.inapps.domain.usecases.transaction.postmessages.models.toErrorReasonCode
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.CheckTrxUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.StartTrxUseCase
import com.yandex.pay.inapps.feature.splitview.model.SplitPlan

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.last

/**
 * Session-scoped, so one instance serves every split payment in a session; per-payment values are
 * passed as arguments rather than stored in fields.
 */
@SessionScope
internal class SplitTransactionProcessor @Inject constructor(
    config: BaseConfig,
    getCashbackUseCase: GetCashbackUseCase,
    authFacade: IAuthFacade,
    getBillingEmailUseCase: GetBillingEmailUseCase,
    private val orderDetailsRepository: OrderDetailsRepository,
    private val sessionBindingUseCase: SessionBindingUseCase,
    private val startTrxUseCase: StartTrxUseCase,
    private val checkTrxUseCase: CheckTrxUseCase,
    private val serializer: Serializer,
    private val metrica: Metrica
) : TransactionProcessor<SplitTransactionProcessor.Data>(
    config,
    getCashbackUseCase,
    authFacade,
    getBillingEmailUseCase
) {

    /**
     * Used for session binding; the transaction itself is identified by the card id in
     * TransactionParams.
     */
    private val paymentMethodType = PaymentMethodType.SPLIT

    /**
     * Inputs the caller must supply for a split payment: the chosen plan (its constructorId goes
     * into the transaction), the card to charge and the token used for every request.
     */
    data class Data(
        val splitPlan: SplitPlan,
        val userCard: UserCard,
        val oAuthToken: OAuthToken
    ) : ProcessorData

    /**
     * Emits states in order: possibly billing-email states, then polling, web-message and 3DS
     * states until a terminal case cancels collection.
     */
    override suspend fun process(
        collector: FlowCollector<TransactionState>,
        paymentUrl: String,
        processorData: Data,
        plusTrial: PaymentInteractor.PlusTrial?
    ) {
        val oAuthToken = processorData.oAuthToken
        val splitPlan = processorData.splitPlan
        val userCard = processorData.userCard

        // An absent result makes awaitOrElse run the block, which throws IllegalStateException, so
        // no later step runs without order details.
        val details = orderDetailsRepository.getData(
            OrderByUrlParams(
                paymentUrl, oAuthToken
            )
        ).awaitOrElse {
            error(NULL_DETAILS_ERROR_MESSAGE)
        }

        // processBillingEmail receives the collector and may emit its own states before session
        // binding starts.
        val billingEmail = if (isEmailRequired(details)) processBillingEmail(
            collector,
            oAuthToken
        ) else null

        // The result value is discarded; getOrThrow only ensures that a failed binding aborts the
        // payment before a transaction is started.
        sessionBindingUseCase.execute(
            SessionBindingParams(
                checkoutOrderId = details.checkoutOrderId,
                paymentMethod = paymentMethodType,
                discountIds = details.extractDiscountSlugs()
            )
        )
            .getOrThrow()

        // Mixes named and positional arguments, so the unnamed ones depend on the V1 parameter
        // order. splitRepaymentInProgress is fixed to true for this flow.
        val validateParams = TransactionParams.V1(
            checkoutOrderId = details.checkoutOrderId,
            paymentMethod = TransactionParams.Id.Card(userCard.id),
            browserData = getBrowserData(),
            initialBrowserDetails = "",
            splitPlanConstructor = SplitPlanConstructor(constructorId = splitPlan.constructorId),
            false,
            null,
            null,
            prepayment = details.isPrepayment,
            billingEmail = billingEmail,
            splitRepaymentInProgress = true,
            false,
            oAuthToken = oAuthToken
        )

        // Only transactionId from the result is used, to drive polling below.
        val createTransactionResult = startTrxUseCase.execute(validateParams)
            .getOrThrow()
        // A fresh interface per payment. It is handed to the 3DS page and its message flow is
        // combined with polling, so messages from that page reach the when below.
        val splitWebMessageInterface = SplitPostMessageJavascriptInterface(serializer)

        // Terminal branches cancel the current coroutine context. The CancellationException this
        // raises at the next suspension point is caught here, so it is the normal way out of
        // process.
        try {
            // combine re-runs the block with the latest value of both flows whenever either emits,
            // and starts only after each has emitted once. For example, a new poll result arriving
            // after a SUCCESS message runs the SUCCESS branch again with that poll result. last()
            // keeps collecting until the flow ends or is cancelled.
            checkTrxUseCase.execute(
                CheckTrxParams.V1(
                    transactionId = createTransactionResult.transactionId,
                    oAuthToken = oAuthToken
                )
            ).combine(splitWebMessageInterface.getSplitMessageFlow()) { checkTrxResult, postMessage ->
                when (postMessage?.type) {
                    // The user left the split page. A payload errorType becomes a saved error
                    // state for this card and plan; without one, a generic cancelled state is
                    // saved.
                    Type.CANCELLED -> {
                        val transactionState = postMessage.payload?.errorType?.let {
                            getAndSaveErrorState(
                                error = it.toErrorReasonCode(),
                                details = details,
                                selectedPaymentMethod = userCard,
                                splitPlan = splitPlan,
                                plusTrial = plusTrial
                            )
                        } ?: getAndSaveCancelledErrorState()


                        // Emit before cancelling; once the context is cancelled, nothing further
                        // from this flow reaches the collector.
                        collector.emit(transactionState)
                        coroutineContext.cancel()
                    }

                    // Both message types end the payment with a non-retryable acquiring error,
                    // regardless of the current backend state.
                    Type.REPAYMENT, Type.FAIL_SCORING -> {
                        val transactionState = getAndSaveErrorState(
                            error = TransactionError.ErrorReasonCode(
                                throwable = Throwable(),
                                code = TransactionError.ErrorReasonCode.Code.TRANSACTION_ACQUIRING_ERROR,
                                retryAllowed = false
                            ),
                            details = details,
                            selectedPaymentMethod = userCard,
                            splitPlan = splitPlan,
                            plusTrial = plusTrial
                        )

                        collector.emit(transactionState)
                        coroutineContext.cancel()
                    }

                    // The page reported success, but the result comes only from the backend. Each
                    // new poll result is re-checked here until Authorized or Error arrives.
                    Type.SUCCESS -> waitFinishSplitBackendPolling(
                        collector = collector,
                        transaction = checkTrxResult,
                        details = details,
                        defaultCard = userCard,
                        splitPlan = splitPlan,
                        plusTrial = plusTrial
                    )

                    else -> processSplitBackendPolling(
                        collector = collector,
                        transaction = checkTrxResult,
                        splitPostMessageInterface = splitWebMessageInterface,
                        details = details,
                        defaultCard = userCard,
                        splitPlan = splitPlan,
                        plusTrial = plusTrial
                    )
                }
            }.last()
        } catch (_: CancellationException) {
            // do nothing
        }
    }

    /**
     * Used after the split page reports SUCCESS. Authorized saves and emits success, and Error
     * saves and emits an error and also reports it to metrica; both then cancel the coroutine to
     * end collection. Every other backend state emits a non-cancellable-looking loading screen and
     * waits for the next poll.
     */
    private suspend fun waitFinishSplitBackendPolling(
        collector: FlowCollector<TransactionState>,
        transaction: TransactionStateDto,
        details: OrderByUrlDetails,
        defaultCard: UserCard,
        splitPlan: SplitPlan,
        plusTrial: PaymentInteractor.PlusTrial?
    ) {
        // Here a 3DS challenge or any other intermediate state is shown as loading, since the page
        // already reported success.
        when (transaction) {
            // finalState
            TransactionStateDto.Authorized -> {
                val transactionState = getAndSaveSuccessState(details, defaultCard, splitPlan, plusTrial)
                collector.emit(transactionState)
                currentCoroutineContext().cancel()
            }
            // finalState
            is TransactionStateDto.Error -> {
                val transactionState = getAndSaveErrorState(transaction.error.toTransactionError(), details, defaultCard, splitPlan, plusTrial)
                collector.emit(transactionState)
                // The error is emitted to the collector first, then sent to metrica converted to
                // an RTM error.
                metrica.sendError(transactionState.exception.toRtmError())
                currentCoroutineContext().cancel()
            }
            // any other state keeps polling with a loading screen
            else -> collector.emit(
                TransactionState.Loading(
                    R.string.ypay_finish_payment,
                    R.string.ypay_loading_subtitle,
                    false
                )
            )
        }
    }

    /**
     * Used while no terminal web message has arrived, including while postMessage is still null.
     * It emits the state matching each backend poll but, unlike waitFinishSplitBackendPolling,
     * never cancels. Collection therefore keeps going after Authorized or Error until the flows
     * end or a later message cancels it.
     */
    private suspend fun processSplitBackendPolling(
        collector: FlowCollector<TransactionState>,
        transaction: TransactionStateDto,
        splitPostMessageInterface: SplitPostMessageJavascriptInterface,
        details: OrderByUrlDetails,
        defaultCard: UserCard,
        splitPlan: SplitPlan,
        plusTrial: PaymentInteractor.PlusTrial?
    ) {
        when (transaction) {
            // finalState
            TransactionStateDto.Authorized -> {
                val transactionState = getAndSaveSuccessState(details, defaultCard, splitPlan, plusTrial)
                collector.emit(transactionState)
            }
            // finalState
            is TransactionStateDto.Error -> {
                val transactionState = getAndSaveErrorState(transaction.error.toTransactionError(), details, defaultCard, splitPlan, plusTrial)
                collector.emit(transactionState)
            }
            is TransactionStateDto.ThreeDSChallenge -> {
                // Passing the split interface into the challenge lets messages posted from the 3DS
                // page feed the same message flow combined above.
                val transactionState = handle3DSChallenge(transaction.challengeUrl, listOf(splitPostMessageInterface))
                collector.emit(transactionState)
            }
            else -> {
                // Intermediate states are mapped with the order total and the currency code's enum
                // name, for example for display while polling continues.
                collector.emit(transaction.toTransactionState(
                    total = details.cart.total,
                    currencyCode = details.currencyCode.name
                ))
            }
        }
    }

}
