/*
 * Runs an anonymous SBP payment for the order behind a payment URL. It loads the order details,
 * collects a billing email when the order needs one, starts a transaction and then watches the
 * transaction's states, turning each into a TransactionState sent to the caller's collector. When
 * the backend asks for an SBP token, it emits a request that carries a bank-selection bridge and
 * suspends until a bank comes through that bridge. The chosen bank is kept in selectedBank and
 * attached to the error and success states.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.processors

import com.yandex.pay.inapps.base.core.models.banks.AvailablePaymentsBank
import com.yandex.pay.inapps.base.core.models.bankselector.NewSbpBankSelectionBridge
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlParams
import com.yandex.pay.inapps.base.core.usecases.cashback.GetCashbackUseCase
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
 * Session-scoped, so one instance and its selectedBank field serve every process call in a
 * session.
 */
@SessionScope
internal class SbpAnonymousTransactionProcessor @Inject constructor(
    config: BaseConfig,
    getCashbackUseCase: GetCashbackUseCase,
    authFacade: IAuthFacade,
    getBillingEmailUseCase: GetBillingEmailUseCase,
    private val orderRepository: OrderDetailsRepository,
    private val startTrxUseCase: StartTrxUseCase,
    private val checkTrxUseCase: CheckTrxUseCase,
    private val metrica: Metrica,
) : TransactionProcessor<SbpAnonymousTransactionProcessor.Data>(
    config = config,
    getCashbackUseCase = getCashbackUseCase,
    authFacade = authFacade,
    getBillingEmailUseCase = getBillingEmailUseCase,
) {

    /**
     * The bank picked in the current run, null until the user chooses one. Volatile because it is
     * written and read from suspending code that may resume on different threads.
     */
    @Volatile
    private var selectedBank: AvailablePaymentsBank? = null

    private val paymentMethodType: PaymentMethodType = PaymentMethodType.SBP

    /**
     * Carries no fields, since this processor needs nothing beyond the payment URL and plus-trial
     * argument.
     */
    object Data : TransactionProcessor.ProcessorData

    override suspend fun process(
        collector: FlowCollector<TransactionState>,
        paymentUrl: String,
        processorData: Data,
        plusTrial: PaymentInteractor.PlusTrial?
    ) {
        // Cleared on entry so a bank from an earlier run on this shared instance neither skips the
        // selection prompt nor ends up in this run's states.
        selectedBank = null
        // If no details are produced, the fallback calls error(...), which throws
        // IllegalStateException before any state is emitted.
        val orderDetails = orderRepository.getData(
            OrderByUrlParams(paymentUrl, null, null),
        ).awaitOrElse {
            error(TransactionProcessor.NULL_DETAILS_ERROR_MESSAGE)
        }
        // Without a required email, null is passed into the transaction params.
        val billingEmail = if (isEmailRequired(orderDetails)) {
            processBillingEmail(collector, null)
        } else {
            null
        }
        // Positional arguments: only the checkout order id, browser data, prepayment flag, billing
        // email and SBP method type vary per run. The SBP id starts empty because no bank is known
        // yet.
        val params = TransactionParams.V2(
            orderDetails.checkoutOrderId,
            TransactionParams.Id.Sbp(null, null),
            getBrowserData(),
            "",
            null,
            false,
            null,
            null,
            orderDetails.isPrepayment,
            billingEmail,
            true,
            true,
            null,
            true,
            null,
            paymentMethodType,
            null,
        )

        // A failed start is rethrown here, ending process without emitting any state.
        val startTrxResult = startTrxUseCase.execute(params).getOrThrow()
        val bridge = NewSbpBankSelectionBridge()

        // Handles intermediate states until the transaction is authorized; null if it never is
        checkTrxUseCase.execute(
            CheckTrxParams.V2(startTrxResult.transactionId, null, null),
        ).onEach { transactionState ->
            when (transactionState) {
                is TransactionStateDto.NewSbpTokenRequest -> {
                    // May suspend until the user picks a bank, so no further transaction states
                    // are handled in the meantime.
                    waitBankSelection(
                        collector = collector,
                        bridge = bridge,
                        state = transactionState,
                    )
                }
                is TransactionStateDto.ThreeDSChallenge -> {
                    val state = handle3DSChallenge(transactionState.challengeUrl, emptyList())
                    collector.emit(state)
                }
                is TransactionStateDto.Error -> {
                    // The error state is emitted and reported, but collection goes on, so a later
                    // Authorized state can still lead to success.
                    val exception = transactionState.error.toTransactionError()
                    val state = getAndSaveErrorState(
                        exception,
                        orderDetails,
                        selectedBank?.toSbpPaymentMethod(),
                        null,
                        plusTrial,
                    )
                    collector.emit(state)
                    metrica.sendError(state.exception.toRtmError())
                }
                else -> {
                    // Every other state is mapped using the order's cart total and the name of its
                    // currency code.
                    val state = transactionState.toTransactionState(
                        orderDetails.cart.total,
                        orderDetails.currencyCode.name,
                    )
                    collector.emit(state)
                }
            }
        }
            .filterIsInstance<TransactionStateDto.Authorized>()
            .firstOrNull()
            ?: return

        // Reached only after an Authorized state. selectedBank is null if no token request came,
        // so the success state then carries no SBP method.
        collector.emit(
            getAndSaveSuccessState(
                orderDetails,
                selectedBank?.toSbpPaymentMethod(),
                null,
                plusTrial,
            ),
        )
    }

    /**
     * Prompts for a bank only once per run. Later token requests emit just the SBP loading state,
     * because the bank is already set.
     */
    private suspend fun waitBankSelection(
        collector: FlowCollector<TransactionState>,
        bridge: NewSbpBankSelectionBridge,
        state: TransactionStateDto.NewSbpTokenRequest,
    ) {
        if (selectedBank != null) {
            collector.emit(getSbpLoading())
        } else {
            collector.emit(
                TransactionState.NewSbpTokenRequest(
                    state.qrUrl,
                    state.trustPurchaseToken,
                    bridge,
                ),
            )
            // Suspends until the bridge yields its first bank. first() throws
            // NoSuchElementException if that flow completes without emitting anything.
            selectedBank = bridge.bankSelectionFlow.first()
            collector.emit(getSbpLoading())
        }
    }
}
