/*
 * Runs a card payment for the order behind a payment URL and reports its progress as
 * TransactionState values to a caller-supplied FlowCollector. process resolves the chosen card,
 * loads order details, optionally collects a billing email, binds the session, starts the
 * transaction and then follows its status flow, in that order, since each step uses the previous
 * one's output. Every status from the check flow is mapped and emitted, and a success state
 * follows only once an Authorized status arrives. Dependencies passed to the TransactionProcessor
 * base supply shared helpers such as error-state saving and 3DS handling.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.processors

import com.yandex.pay.inapps.base.core.models.config.BaseConfig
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
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach

/**
 * Session-scoped, so one instance serves every card payment within a session.
 */
@SessionScope
internal class CardTransactionProcessor @Inject constructor(
    config: BaseConfig,
    getCashbackUseCase: GetCashbackUseCase,
    authFacade: IAuthFacade,
    getBillingEmailUseCase: GetBillingEmailUseCase,
    private val orderRepository: OrderDetailsRepository,
    private val sessionBindingUseCase: SessionBindingUseCase,
    private val startTrxUseCase: StartTrxUseCase,
    private val checkTrxUseCase: CheckTrxUseCase,
    val metrica: Metrica,
    private val userPaymentMethodsRepository: UserPaymentMethodsRepository
) : TransactionProcessor<CardTransactionProcessor.Data>(
    config = config,
    getCashbackUseCase = getCashbackUseCase,
    authFacade = authFacade,
    getBillingEmailUseCase = getBillingEmailUseCase
) {

    private val paymentMethodType = PaymentMethodType.CARD

    /**
     * Load failures for payment methods or order details throw IllegalStateException through
     * error(); a missing card does not, and the payment then proceeds with no card id.
     */
    override suspend fun process(
        collector: FlowCollector<TransactionState>,
        paymentUrl: String,
        processorData: Data,
        plusTrial: PaymentInteractor.PlusTrial?
    ) {
        val oAuthToken = processorData.oAuthToken
        // A null userCardId means no card is looked up at all, and the card stays null for the
        // rest of the flow.
        val card = if (processorData.userCardId != null) {
            val userPaymentMethods = userPaymentMethodsRepository.getData(oAuthToken).awaitOrElse {
                error("CardTransactionProcessor: User payment methods load failed")
            }

            // The pay card wins when its id matches; otherwise the user's card list is searched.
            // If payCard is null, payCard?.id is null, which differs from the non-null userCardId,
            // so the list search runs.
            if (userPaymentMethods.payCard?.id != processorData.userCardId) {
                userPaymentMethods.userCards.find {
                    it.id == processorData.userCardId
                } ?: run {
                    // An unknown card id is only reported to metrica, not treated as fatal.
                    metrica.reportLogicError("CardTransactionProcessor: Not found card in list")
                    null
                }
            } else {
                userPaymentMethods.payCard
            }
        } else {
            null
        }

        // Order details supply the checkout order id, discount slugs, cart total and currency used
        // by every later step.
        val details = orderRepository.getData(
            params = OrderByUrlParams(
                paymentUrl = paymentUrl,
                oAuthToken = oAuthToken
            )
        ).awaitOrElse { error(NULL_DETAILS_ERROR_MESSAGE) }

        // processBillingEmail receives the collector, so it can emit states while the email is
        // obtained.
        val billingEmail = if (isEmailRequired(details)) {
            processBillingEmail(collector, oAuthToken)
        } else {
            null
        }

        // Binding the session to the checkout order and CARD method happens before the transaction
        // starts; a failed Result stops processing here via getOrThrow.
        sessionBindingUseCase.execute(
            params = SessionBindingParams(
                checkoutOrderId = details.checkoutOrderId,
                paymentMethod = paymentMethodType,
                discountIds = details.extractDiscountSlugs()
            )
        ).getOrThrow()

        // needUserCardViewUpdate is true only when the caller passed no userCardId.
        val newTrxDetails = startTrxUseCase.execute(
            TransactionParams.V1(
                checkoutOrderId = details.checkoutOrderId,
                paymentMethod = TransactionParams.Id.Card(
                    cardId = card?.id,
                    encryptedCvn = null
                ),
                browserData = getBrowserData(),
                initialBrowserDetails = "",
                splitPlanConstructor = null,
                allowRedirect = false,
                threeDSAuthorization = null,
                isPlusAccepted = plusTrial?.isToggleAccepted,
                prepayment = false,
                billingEmail = billingEmail,
                false,
                needUserCardViewUpdate = processorData.userCardId == null,
                oAuthToken = oAuthToken
            )
        ).getOrThrow()

        // firstOrNull stops collecting at the first Authorized status, so every status up to and
        // including it passes through onEach and is emitted. If the flow ends without Authorized,
        // process returns without emitting a success state.
        checkTrxUseCase.execute(
            CheckTrxParams.V1(
                transactionId = newTrxDetails.transactionId,
                oAuthToken = processorData.oAuthToken
            )
        ).onEach { trxStatus ->
            when (trxStatus) {
                is TransactionStateDto.Error -> {
                    // An error status does not end collection; later statuses keep being handled.
                    val error = getAndSaveErrorState(
                        error = trxStatus.error.toTransactionError(),
                        details = details,
                        selectedPaymentMethod = card,
                        null,
                        plusTrial
                    )

                    // The error is reported to metrica before it is emitted to the collector.
                    metrica.sendError(error.exception.toRtmError())
                    collector.emit(error)
                }
                is TransactionStateDto.ThreeDSChallenge -> {
                    // The challenge URL is handed to the 3DS handler, and whatever state it
                    // returns is emitted.
                    val threeDsStatus = handle3DSChallenge(trxStatus.challengeUrl, emptyList())
                    collector.emit(threeDsStatus)
                }
                else -> {
                    // Remaining statuses are mapped using the order's cart total and currency code
                    // name.
                    val transactionStatus = trxStatus.toTransactionState(details.cart.total, details.currencyCode.name)
                    collector.emit(transactionStatus)
                }
            }
        }.filterIsInstance<TransactionStateDto.Authorized>().firstOrNull() ?: return

        // Reached only after an Authorized status, with the resolved card, which may be null.
        collector.emit(getAndSaveSuccessState(details, card, null, plusTrial))
    }

    /**
     * Input for one card payment: the optional card id to pay with and the token used for every
     * request.
     */
    data class Data(
        val userCardId: String?,
        val oAuthToken: OAuthToken
    ) : ProcessorData
}
