/*
 * Starts a payment transaction on the pay backend. transformRequest builds a StartTrxRequestDto
 * from TransactionParams and returns it in a Pair together with the original params. The params
 * are kept because performRequest needs the V1 or V2 subtype, the checkout order id and the OAuth
 * token, none of which are placed in the DTO. performRequest calls startTransaction or
 * startV2Transaction accordingly, and transformResponse keeps only the new transaction id.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend

import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.models.BillingContactDto
import com.yandex.pay.inapps.core.network.models.BrowserDataDto
import com.yandex.pay.inapps.core.network.models.CashbackSigIntDto
import com.yandex.pay.inapps.core.network.models.MinusTrialsDto
import com.yandex.pay.inapps.core.network.models.StartTrxRequestDto
import com.yandex.pay.inapps.core.network.models.StartTrxResponseDto
import com.yandex.pay.inapps.core.network.models.cards.SbpTokenId
import com.yandex.pay.inapps.core.network.request.transaction.StartTransactionRequest
import com.yandex.pay.inapps.core.network.request.transaction.StartV2TransactionRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.domain.usecases.transaction.models.BrowserData
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionDetails
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionParams
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.StartTrxUseCase

import javax.inject.Inject

internal class BackendStartTrxUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi,
) : BackendUseCase<TransactionParams, Pair<TransactionParams, StartTrxRequestDto>, StartTrxResponseDto, TransactionDetails>(dispatchers), StartTrxUseCase {

    override fun transformRequest(params: TransactionParams): Pair<TransactionParams, StartTrxRequestDto> {
        // The SBP token is set only when the payment method is an Id.Sbp; for a card or any other
        // Id subtype it stays null.
        val sbpTokenId = (params.paymentMethodId as? TransactionParams.Id.Sbp)?.id?.let {
            SbpTokenId(
                id = it
            )
        }
        // A non-null plusTrial is nested two levels deep, as CashbackSigIntDto holding
        // MinusTrialsDto with the trials; with no trial, cashbackSigInt is sent as null.
        val cashback = params.plusTrial?.let {
            CashbackSigIntDto(
                sigInt = MinusTrialsDto(
                    trials = it
                )
            )
        }
        // A billing contact is sent only when an email is present; otherwise the field is null.
        val billingContact = params.billingEmail?.let { BillingContactDto(email = it) }
        // Mirrors the SBP case: the card id is filled only for Id.Card, so a card payment leaves
        // sbpTokenId null and an SBP payment leaves cardId null.
        val cardId = (params.paymentMethodId as? TransactionParams.Id.Card)?.cardId

        // When there is no split plan constructor, or it has a null constructorId, orEmpty sends
        // an empty string rather than null.
        return params to StartTrxRequestDto(
            cardId = cardId,
            sbpTokenId = sbpTokenId,
            browserData = params.browserData.toDto(),
            splitPlan = "",
            cashbackSigInt = cashback,
            constructorId = params.splitPlanConstructor?.constructorId.orEmpty(),
            credlim = params.isCredlim,
            prePayCard = params.isPrepayment,
            iframeless = params.isIFrameless,
            creditLength = params.creditLengthInMonths,
            billingContact = billingContact,
            newCardPayment = params.isNewCardPayment,
            anonymousPayments = params.isAnonymousPayments,
            paymentMethodType = params.paymentMethodType(),
            selectedDiscounts = params.displayedDiscounts()
        )
    }

    /**
     * The when covers both TransactionParams subtypes, and each passes the DTO from the Pair's
     * second half unchanged; only the endpoint and request wrapper differ.
     */
    override suspend fun performRequest(request: Pair<TransactionParams, StartTrxRequestDto>): Result<StartTrxResponseDto> {
        return when (val params = request.first) {
            is TransactionParams.V1 -> {
                api.startTransaction(
                    startTransactionRequest = StartTransactionRequest(
                        checkoutOrderId = params.checkoutOrderId,
                        startTrxRequestDto = request.second,
                        oAuthToken = params.oAuthToken,
                    ),
                )
            }

            is TransactionParams.V2 -> {
                api.startV2Transaction(
                    startTransactionRequest = StartV2TransactionRequest(
                        checkoutOrderId = params.checkoutOrderId,
                        startTrxRequestDto = request.second,
                        oAuthToken = params.oAuthToken,
                    ),
                )
            }
        }
    }

    /**
     * Everything in the response except transaction.transactionId is discarded.
     */
    override fun transformResponse(response: StartTrxResponseDto): TransactionDetails {
        return TransactionDetails(
            transactionId = response.transaction.transactionId,
        )
    }

    /**
     * Copies every browser metric field for field into the network DTO; transformRequest calls
     * this for params.browserData.
     */
    private fun BrowserData.toDto(): BrowserDataDto {
        return BrowserDataDto(
            screenWidth = screenWidth,
            screenHeight = screenHeight,
            windowWidth = windowWidth,
            windowHeight = windowHeight,
            timezone = timezone,
            screenColorDepth = screenColorDepth,
            language = language,
            javaEnabled = javaEnabled,
        )
    }
}
