/*
 * Runs an in-app payment for a given payment URL on the app-wide coroutine scope and publishes its
 * progress through one shared StateFlow of TransactionState. processPayment launches a job that
 * picks a transaction processor by payment method: Split methods go to the split processor, and
 * card and SBP methods go to their own processors. Each state a processor emits passes through a
 * collector that feeds a metrics funnel before it reaches the shared flow, and any failure other
 * than cancellation is reported to metrica and turned into an Error state. checkPayment separately
 * queries completion and success details and can push a Success state, while reset cancels both
 * jobs and returns the flow to NotStarted.
 */
package com.yandex.pay.inapps.domain.usecases.transaction

import com.yandex.pay.inapps.base.metrica.events.EventPaymentProcess
import com.yandex.pay.inapps.base.metrica.events.PaymentTransactionEvent
import com.yandex.pay.inapps.core.di.scopes.SessionScope
import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.inapps.domain.usecases.paymentdetails.GetSuccessPaymentDetailsUseCase
import com.yandex.pay.inapps.domain.usecases.paymentdetails.IsPaymentCompletedUseCase
import com.yandex.pay.inapps.domain.usecases.paymentdetails.SuccessPaymentDetailsResponse
import com.yandex.pay.inapps.domain.usecases.transaction.metrics.PaymentProcessFunnel
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionError
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.domain.usecases.transaction.models.toTransactionError
import com.yandex.pay.inapps.domain.usecases.transaction.processors.CardAnonymousTransactionProcessor
import com.yandex.pay.inapps.domain.usecases.transaction.processors.CardTransactionProcessor
import com.yandex.pay.inapps.domain.usecases.transaction.processors.SbpAnonymousTransactionProcessor
import com.yandex.pay.inapps.domain.usecases.transaction.processors.SbpFullPaymentTransactionProcessor
import com.yandex.pay.inapps.domain.usecases.transaction.processors.SplitTransactionProcessor
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend.transactionErrorMapNetworkThrowable
import com.yandex.pay.inapps.presentation.features.paymentflow.result.success.toPaymentResultSuccessData

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.json.JSONObject

@SessionScope
internal class PaymentInteractorUrlFlow @Inject constructor(
    private val metrica: Metrica,
    private val cardTransactionProcessor: CardTransactionProcessor,
    private val splitTransactionProcessor: SplitTransactionProcessor,
    private val sbpFullPaymentTransactionProcessor: SbpFullPaymentTransactionProcessor,
    private val cardAnonymousTransactionProcessor: CardAnonymousTransactionProcessor,
    private val sbpAnonymousTransactionProcessor: SbpAnonymousTransactionProcessor,
    private val coroutineScopes: CoroutineScopes,
    private val isPaymentCompletedUseCase: IsPaymentCompletedUseCase,
    private val getSuccessPaymentDetailsUseCase: GetSuccessPaymentDetailsUseCase,
) : PaymentInteractor {
    /**
     * The running payment job, replaced by processTransaction and cleared by reset.
     */
    private var processingJob: Job? = null
    /**
     * The job launched by checkPayment; each checkPayment call cancels the previous one before
     * starting its own.
     */
    private var supportingJob: Job? = null
    /**
     * The state holder every job writes to; processPayment hands this same flow to each caller, so
     * a later payment or a reset is also seen by earlier collectors.
     */
    private val internalTransactionState = MutableStateFlow<TransactionState>(TransactionState.NotStarted)

    /**
     * Read-only view of the shared state, starting at NotStarted until a payment begins.
     */
    override fun transactionState(): StateFlow<TransactionState> = internalTransactionState

    /**
     * Delegates with the default cancelPreviousProcessing of true, so a running payment is always
     * cancelled first.
     */
    override fun processPayment(
        userPaymentMethod: PaymentInteractor.Method,
        plusTrial: PaymentInteractor.PlusTrial?,
        paymentUrl: String,
    ): Flow<TransactionState> = processTransaction(
        userPaymentMethod = userPaymentMethod,
        plusTrial = plusTrial,
        paymentUrl = paymentUrl,
    )

    private fun processTransaction(
        userPaymentMethod: PaymentInteractor.Method,
        plusTrial: PaymentInteractor.PlusTrial?,
        paymentUrl: String,
        cancelPreviousProcessing: Boolean = true,
    ): Flow<TransactionState> {
        // With cancelPreviousProcessing false, the older job keeps running alongside the new one,
        // and both write to the same state flow.
        processingJob?.let {
            if (cancelPreviousProcessing) {
                it.cancel()
                processingJob = null
                // tryEmit on a MutableStateFlow does not suspend, so Initial replaces whatever the
                // cancelled job last emitted before the new job is launched.
                internalTransactionState.tryEmit(TransactionState.Initial)
            }
        }

        val metricaPaymentMethod = userPaymentMethod.toMetricaPaymentMethod()
        // A fresh funnel is created for each call and tagged with the method category; for
        // example, Split.AuthorizedWithCard is tracked as CARD.
        val metricaPaymentFunnel = PaymentProcessFunnel(metrica, metricaPaymentMethod)

        // Launched on the app scope rather than the caller's scope, so the payment keeps going
        // when collection stops; only a later processTransaction or reset cancels it here.
        processingJob = coroutineScopes.appScope.launch {
            // Forwards every state to the payment funnel and the shared transaction state
            val collector = FlowCollector<TransactionState> { state ->
                metricaPaymentFunnel.onTransactionState(state)
                internalTransactionState.emit(state)
            }
            try {
                // Unlike the tryEmit above, emitting through the collector also passes Initial to
                // the funnel.
                collector.emit(TransactionState.Initial)
                metrica.send(PaymentTransactionEvent.TransactionCreating)
                // Split methods take a separate path, because processFullPaymentFlow throws for
                // Split.AuthorizedWithCard.
                if (userPaymentMethod is PaymentInteractor.Method.Split) {
                    processSplitPaymentFlow(collector, userPaymentMethod, plusTrial, paymentUrl)
                } else {
                    processFullPaymentFlow(collector, userPaymentMethod, plusTrial, paymentUrl)
                }
            } catch (cancellation: CancellationException) {
                // do nothing
            } catch (processingException: Throwable) {
                // Any non-cancellation throwable is reported here, including the error() raised in
                // processFullPaymentFlow, with the split flag attached as extra JSON.
                metrica.reportTransactionError(
                    allowedErrorText = "Url payment flow!",
                    throwable = processingException,
                    additional = buildAdditionalException(userPaymentMethod is PaymentInteractor.Method.Split),
                )
                // Network failures are mapped to a specific transaction error, and everything else
                // is wrapped as TransactionError.Other with a null second argument.
                if (processingException is NetworkException) {
                    collector.emit(
                        TransactionState.Error(transactionErrorMapNetworkThrowable(processingException).toTransactionError()),
                    )
                } else {
                    collector.emit(TransactionState.Error(TransactionError.Other(processingException), null))
                }
            }
        }
        // Returns immediately while the job fills the flow asynchronously; a StateFlow keeps only
        // its latest value, so a late collector can miss intermediate states.
        return internalTransactionState
    }

    /**
     * Dispatches on the concrete subtype. The saved and new variants of a method share one
     * processor and differ only in whether an id is passed. A subtype matching no branch returns
     * without emitting anything beyond Initial.
     */
    private suspend fun processFullPaymentFlow(
        collector: FlowCollector<TransactionState>,
        userPaymentMethod: PaymentInteractor.Method,
        plusTrial: PaymentInteractor.PlusTrial?,
        paymentUrl: String,
    ) {
        if (userPaymentMethod is PaymentInteractor.Method.Card.AuthorizedCard) {
            cardTransactionProcessor.process(
                collector = collector,
                paymentUrl = paymentUrl,
                processorData = CardTransactionProcessor.Data(
                    userPaymentMethod.userCardId,
                    userPaymentMethod.oAuthToken,
                ),
                plusTrial = plusTrial,
            )
        } else if (userPaymentMethod is PaymentInteractor.Method.Card.AuthorizedNewCard) {
            // A null userCardId is what separates a new card from a saved one for the same
            // processor.
            cardTransactionProcessor.process(
                collector = collector,
                paymentUrl = paymentUrl,
                processorData = CardTransactionProcessor.Data(
                    userCardId = null,
                    userPaymentMethod.oAuthToken,
                ),
                plusTrial = plusTrial,
            )
        } else if (userPaymentMethod is PaymentInteractor.Method.Card.Anonymous) {
            // Anonymous payments pass null for plusTrial, whatever the caller supplied.
            cardAnonymousTransactionProcessor.process(
                collector = collector,
                paymentUrl = paymentUrl,
                processorData = CardAnonymousTransactionProcessor.Data,
                plusTrial = null,
            )
        } else if (userPaymentMethod is PaymentInteractor.Method.Sbp.AuthorizedNewSbpToken) {
            // As with cards, a null userSbpTokenId marks a new SBP token rather than a saved one.
            sbpFullPaymentTransactionProcessor.process(
                collector = collector,
                paymentUrl = paymentUrl,
                processorData = SbpFullPaymentTransactionProcessor.Data(
                    userSbpTokenId = null,
                    userPaymentMethod.oAuthToken,
                ),
                plusTrial = plusTrial,
            )
        } else if (userPaymentMethod is PaymentInteractor.Method.Sbp.AuthorizedSbpToken) {
            sbpFullPaymentTransactionProcessor.process(
                collector = collector,
                paymentUrl = paymentUrl,
                processorData = SbpFullPaymentTransactionProcessor.Data(
                    userSbpTokenId = userPaymentMethod.userSbpTokenId,
                    userPaymentMethod.oAuthToken,
                ),
                plusTrial = plusTrial,
            )
        } else if (userPaymentMethod is PaymentInteractor.Method.Sbp.Anonymous) {
            sbpAnonymousTransactionProcessor.process(
                collector = collector,
                paymentUrl = paymentUrl,
                processorData = SbpAnonymousTransactionProcessor.Data,
                plusTrial = null,
            )
        } else if (userPaymentMethod is PaymentInteractor.Method.Split.AuthorizedWithCard) {
            // error() throws IllegalStateException, which processTransaction catches, reports and
            // emits as TransactionError.Other.
            error("Cannot process fullpayment with split")
        }
    }

    /**
     * Only AuthorizedWithCard is handled; any other Split subtype ends with no state beyond
     * Initial.
     */
    private suspend fun processSplitPaymentFlow(
        collector: FlowCollector<TransactionState>,
        userPaymentMethod: PaymentInteractor.Method.Split,
        plusTrial: PaymentInteractor.PlusTrial?,
        paymentUrl: String,
    ) {
        if (userPaymentMethod is PaymentInteractor.Method.Split.AuthorizedWithCard) {
            splitTransactionProcessor.process(
                collector = collector,
                paymentUrl = paymentUrl,
                processorData = SplitTransactionProcessor.Data(
                    splitPlan = userPaymentMethod.splitPlan,
                    userCard = userPaymentMethod.userCard,
                    oAuthToken = userPaymentMethod.oAuthToken,
                ),
                plusTrial = plusTrial,
            )
        }
    }

    /**
     * Cancelling the previous check first means the result from an earlier URL cannot overwrite
     * the latest one.
     */
    override fun checkPayment(paymentUrl: String) {
        supportingJob?.cancel()

        supportingJob = coroutineScopes.appScope.launch {
            // Both use cases run in sequence, and the details are fetched even when completion
            // returns false.
            val isPaymentCompleted = isPaymentCompletedUseCase.execute(paymentUrl)
            val result = getSuccessPaymentDetailsUseCase.execute(paymentUrl)

            // Any other combination emits nothing, so the state stays wherever the payment job
            // left it.
            if (isPaymentCompleted && result is SuccessPaymentDetailsResponse.Success) {
                val successData = result.toPaymentResultSuccessData()
                internalTransactionState.emit(TransactionState.Success(successData))
            }
        }
    }

    /**
     * Both jobs are cancelled and dropped, then the shared state returns to NotStarted, the same
     * value it started with.
     */
    override fun reset() {
        processingJob?.cancel()
        processingJob = null
        supportingJob?.cancel()
        supportingJob = null
        internalTransactionState.tryEmit(TransactionState.NotStarted)
    }

    /**
     * Produces {"split_payment": true} for split methods and {"split_payment": false} otherwise,
     * attached to the error report.
     */
    private fun buildAdditionalException(hasSplit: Boolean) = JSONObject().apply {
        put("split_payment", hasSplit)
    }

    /**
     * The when has no else branch, so it compiles only while these cases cover every Method
     * subtype; adding a subtype forces a new mapping here.
     */
    private fun PaymentInteractor.Method.toMetricaPaymentMethod(): EventPaymentProcess.PaymentMethod {
        return when (this) {
            is PaymentInteractor.Method.Card -> EventPaymentProcess.PaymentMethod.CARD
            is PaymentInteractor.Method.Sbp -> EventPaymentProcess.PaymentMethod.SBP
            is PaymentInteractor.Method.Split.AuthorizedWithCard -> EventPaymentProcess.PaymentMethod.CARD
        }
    }
}
