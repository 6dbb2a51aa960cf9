/*
 * Runs a card payment for an order found by its payment URL and streams every resulting
 * transaction state into the caller's collector. Order details are loaded first, a billing email
 * is collected through the base class only when the order needs one, and then a transaction is
 * started and its id is handed to the check use case, whose flow of states drives the rest. Error
 * states are reported to metrica and emitted, 3DS challenges go to the base handler, and all other
 * states are mapped with the cart total and currency. The final success state is emitted only once
 * an authorized state appears.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.processors

import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlDetails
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
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach

/**
 * One instance is kept per session scope; the base class supplies email, error, success and 3DS
 * handling, while this class only orders the calls.
 */
@SessionScope
internal class CardAnonymousTransactionProcessor @Inject constructor(
    config: BaseConfig,
    getCashbackUseCase: GetCashbackUseCase,
    authFacade: IAuthFacade,
    getBillingEmailUseCase: GetBillingEmailUseCase,
    private val orderRepository: OrderDetailsRepository,
    private val startTrxUseCase: StartTrxUseCase,
    private val checkTrxUseCase: CheckTrxUseCase,
    private val metrica: Metrica,
) : TransactionProcessor<CardAnonymousTransactionProcessor.Data>(
    config = config,
    getCashbackUseCase = getCashbackUseCase,
    authFacade = authFacade,
    getBillingEmailUseCase = getBillingEmailUseCase,
) {
    /**
     * Carries no fields, because this processor needs nothing beyond the payment URL.
     */
    object Data : TransactionProcessor.ProcessorData

    override suspend fun process(
        collector: FlowCollector<TransactionState>,
        paymentUrl: String,
        processorData: Data,
        plusTrial: PaymentInteractor.PlusTrial?,
    ) {
        // If the repository gives no details, the fallback calls error(), which throws
        // IllegalStateException, so nothing is emitted and the transaction is never started.
        val details: OrderByUrlDetails = orderRepository
            .getData(OrderByUrlParams(paymentUrl, null, null))
            .awaitOrElse { error(NULL_DETAILS_ERROR_MESSAGE) }

        // The collector is passed along so the email step can emit its own states before the
        // transaction starts.
        val billingEmail = if (isEmailRequired(details)) {
            processBillingEmail(collector, null)
        } else {
            null
        }

        // getOrThrow rethrows a failed start out of process before any check runs; inside the
        // following let, details shadows the order and is the start result carrying transactionId,
        // while onEach below again sees the order details.
        val authorized = startTrxUseCase.execute(
            TransactionParams.V2(
                details.checkoutOrderId,
                TransactionParams.Id.Card(null, null),
                getBrowserData(),
                "",
                null,
                false,
                null,
                null,
                details.isPrepayment,
                billingEmail,
                true,
                true,
                null,
                true,
                null,
                PaymentMethodType.CARD,
                null,
            ),
        ).getOrThrow()
            .let { details ->
                checkTrxUseCase.execute(
                    CheckTrxParams.V2(
                        details.transactionId,
                        null,
                        null,
                    ),
                )
            }
            .onEach { transactionState ->
                when (transactionState) {
                    is TransactionStateDto.Error -> {
                        // The error state is sent to metrica inside also, before it is emitted,
                        // and collection carries on, so a later authorized state can still follow
                        // an error.
                        collector.emit(
                            getAndSaveErrorState(
                                transactionState.error.toTransactionError(),
                                details,
                                null,
                                null,
                                plusTrial,
                            ).also { state ->
                                metrica.sendError(
                                    state.exception.toRtmError()
                                )
                            }
                        )
                    }

                    is TransactionStateDto.ThreeDSChallenge -> {
                        // The challenge URL goes to the base handler with an empty list, and the
                        // resulting state is emitted like any other.
                        collector.emit(
                            handle3DSChallenge(
                                transactionState.challengeUrl,
                                emptyList()
                            )
                        )
                    }

                    else -> {
                        // An authorized state also passes through here, so the caller first gets
                        // its mapped state and then the success state.
                        collector.emit(
                            transactionState.toTransactionState(
                                total = details.cart.total,
                                currencyCode = details.currencyCode.name,
                            )
                        )
                    }

                }
            }
            // Every state is emitted as it arrives; only an authorized one leads to the success state.
            .filterIsInstance<TransactionStateDto.Authorized>()
            .firstOrNull() ?: return

        // firstOrNull stops collecting the check flow at the first authorized state; if the flow
        // ends without one, process has already returned and this is skipped.
        collector.emit(
            getAndSaveSuccessState(
                details,
                null,
                null,
                plusTrial,
            )
        )
    }
}
