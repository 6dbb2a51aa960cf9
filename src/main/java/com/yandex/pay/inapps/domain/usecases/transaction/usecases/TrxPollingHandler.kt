package com.yandex.pay.inapps.domain.usecases.transaction.usecases

import com.yandex.pay.inapps.base.core.repositories.operations.OperationsRepository
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.network.models.CheckTrxResponseDto
import com.yandex.pay.inapps.core.network.models.transaction.TransactionErrorDto
import com.yandex.pay.inapps.core.network.models.transaction.TransactionStateDto
import com.yandex.pay.inapps.core.network.polling.PollingStep

import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles each polled transaction status: emits it to [flowCollector] when it differs from the
 * last one, and stops polling after Authorized or Error. A 3DS challenge or an SBP token request
 * keeps polling, since the user's action moves the transaction on.
 */
internal class TrxPollingHandler(
    private val flowCollector: FlowCollector<TransactionStateDto>,
    operationsRepository: OperationsRepository,
    private val metrica: Metrica,
) : suspend (CheckTrxResponseDto) -> PollingStep {

    private var lastState: TransactionStateDto? = null

    override suspend fun invoke(response: CheckTrxResponseDto): PollingStep {
        val state = response.toTransactionStateDto()
        if (state != lastState) {
            lastState = state
            flowCollector.emit(state)
        }
        return when (state) {
            TransactionStateDto.Authorized, is TransactionStateDto.Error -> PollingStep.STOP
            else -> PollingStep.CONTINUE
        }
    }

    /**
     * A challenge or token request without its URL, or an unknown status, counts as in progress.
     */
    private fun CheckTrxResponseDto.toTransactionStateDto(): TransactionStateDto {
        val trx = transaction
        return when (trx.status) {
            STATUS_NEW, STATUS_IN_PROGRESS -> TransactionStateDto.InProgress
            STATUS_THREEDS_CHALLENGE -> trx.challengeUrl
                ?.let { TransactionStateDto.ThreeDSChallenge(it) }
                ?: TransactionStateDto.InProgress
            STATUS_SBP_TOKEN_REQUEST -> trx.qrUrl
                ?.let { TransactionStateDto.NewSbpTokenRequest(it, trx.trustPurchaseToken) }
                ?: TransactionStateDto.InProgress
            STATUS_AUTHORIZED -> TransactionStateDto.Authorized
            STATUS_FAILED -> TransactionStateDto.Error(TransactionErrorDto.Failed(trx.errorCode, trx.errorMessage))
            else -> {
                metrica.reportLogicError("TrxPollingHandler: unknown transaction status ${trx.status}")
                TransactionStateDto.InProgress
            }
        }
    }

    private companion object {
        const val STATUS_NEW = "NEW"
        const val STATUS_IN_PROGRESS = "IN_PROGRESS"
        const val STATUS_THREEDS_CHALLENGE = "THREEDS_CHALLENGE"
        const val STATUS_SBP_TOKEN_REQUEST = "SBP_TOKEN_REQUEST"
        const val STATUS_AUTHORIZED = "AUTHORIZED"
        const val STATUS_FAILED = "FAILED"
    }
}
