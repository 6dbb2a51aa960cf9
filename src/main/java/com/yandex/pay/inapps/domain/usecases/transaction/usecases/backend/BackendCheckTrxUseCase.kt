/*
 * Checks the state of a payment transaction as a cold Flow on the IO dispatcher, choosing the V1
 * or V2 check endpoint by the params subtype. The flow hands its own collector to a
 * TrxPollingHandler, and passes that handler into the API call, so the API and the handler share
 * one emission channel for as long as the call runs. When the call's Result fails, the exception
 * is reported to Metrica and the flow ends with a single Error state.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend

import com.yandex.pay.inapps.base.core.repositories.operations.OperationsRepository
import com.yandex.pay.inapps.base.metrica.events.PaymentTransactionEvent
import com.yandex.pay.inapps.core.mvi.usecases.FlowUseCase
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.network.models.transaction.CheckTrxParams
import com.yandex.pay.inapps.core.network.models.transaction.TransactionErrorDto
import com.yandex.pay.inapps.core.network.models.transaction.TransactionStateDto
import com.yandex.pay.inapps.core.network.request.transaction.CheckTransactionRequest
import com.yandex.pay.inapps.core.network.request.transaction.CheckV2TransactionRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.CheckTrxUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.TrxPollingHandler

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class BackendCheckTrxUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val api: YPayApi,
    private val metrica: Metrica,
    private val operationsRepository: OperationsRepository,
) : FlowUseCase<CheckTrxParams, TransactionStateDto>(coroutineDispatchers.io), CheckTrxUseCase {

    /**
     * The flow is cold, so each collection makes a new check call with a new handler bound to that
     * collector.
     */
    override fun run(params: CheckTrxParams): Flow<TransactionStateDto> = flow {
        // Intermediate polling states are emitted by the handler; only failures are emitted here.
        val trxPollingHandler = TrxPollingHandler(flowCollector = this, operationsRepository, metrica)

        // The when is used as an expression, so it must cover both subtypes, and each branch
        // yields a Result; the onFailure below applies to whichever endpoint ran.
        when (params) {
            is CheckTrxParams.V1 -> api.checkTransaction(
                CheckTransactionRequest(
                    transactionId = params.transactionId,
                    oauthToken = params.oAuthToken,
                ),
                pollingHandler = trxPollingHandler,
            )

            is CheckTrxParams.V2 -> api.checkV2Transaction(
                CheckV2TransactionRequest(
                    transactionId = params.transactionId,
                    oauthToken = params.oAuthToken,
                ),
                pollingHandler = trxPollingHandler,
            )
        }.onFailure { exception ->
            metrica.reportException(exception, "Trx polling failed")
            // Reporting comes before emit, so the exception and event are still recorded if the
            // collector throws or cancels on receiving the Error.
            metrica.send(PaymentTransactionEvent.TransactionCreationError)

            // A NetworkException is mapped by transactionErrorMapNetworkThrowable to a specific
            // TransactionErrorDto; any other throwable is wrapped unchanged in
            // TransactionErrorDto.Other.
            if (exception is NetworkException) {
                emit(TransactionStateDto.Error(transactionErrorMapNetworkThrowable(exception)))
            } else {
                emit(TransactionStateDto.Error(TransactionErrorDto.Other(exception)))
            }
        }
    }
}
