/*
 * Calls TrxPollingHandler directly with hand-built CheckTrxResponseDto values and collects every
 * TransactionStateDto it emits into a list through a FlowCollector. Each call returns CONTINUE
 * while the status is not final, and STOP on AUTHORIZED or FAILED. The handler skips a state that
 * equals the last one it emitted.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.usecases

import com.yandex.pay.inapps.base.core.repositories.operations.OperationsRepository
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.network.models.CheckTrxResponseDto
import com.yandex.pay.inapps.core.network.models.transaction.TransactionErrorDto
import com.yandex.pay.inapps.core.network.models.transaction.TransactionStateDto
import com.yandex.pay.inapps.core.network.polling.PollingStep

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Test

class TrxPollingHandlerTest {

    /**
     * JUnit creates a new test instance for each test, so this list starts empty every time.
     */
    private val emitted = mutableListOf<TransactionStateDto>()
    private val handler = TrxPollingHandler(FlowCollector { emitted += it }, OperationsRepository(), Metrica())

    @Test
    fun keepsPollingUntilAFinalStatusAndEmitsOnlyChanges() = runBlocking {
        // NEW and IN_PROGRESS both map to InProgress, and the second is not emitted again, so the
        // list holds InProgress once.
        assertEquals(PollingStep.CONTINUE, handler(response("NEW")))
        assertEquals(PollingStep.CONTINUE, handler(response("IN_PROGRESS")))
        assertEquals(PollingStep.CONTINUE, handler(response("THREEDS_CHALLENGE", challengeUrl = "https://acs")))
        // response() has no field for the second value, so NewSbpTokenRequest gets null there.
        assertEquals(PollingStep.CONTINUE, handler(response("SBP_TOKEN_REQUEST", qrUrl = "https://qr")))
        assertEquals(PollingStep.STOP, handler(response("AUTHORIZED")))

        assertEquals(
            listOf(
                TransactionStateDto.InProgress,
                TransactionStateDto.ThreeDSChallenge("https://acs"),
                TransactionStateDto.NewSbpTokenRequest("https://qr", null),
                TransactionStateDto.Authorized,
            ),
            emitted,
        )
    }

    @Test
    fun failedStatusStopsWithItsError() = runBlocking {
        // FAILED stops polling, and both the error code and the message are carried into Failed.
        assertEquals(PollingStep.STOP, handler(response("FAILED", errorCode = "LIMIT", errorMessage = "Over limit")))

        assertEquals(listOf(TransactionStateDto.Error(TransactionErrorDto.Failed("LIMIT", "Over limit"))), emitted)
    }

    @Test
    fun challengeWithoutItsUrlCountsAsInProgress() = runBlocking {
        // A challenge status with no challengeUrl is emitted as InProgress, and polling continues.
        assertEquals(PollingStep.CONTINUE, handler(response("THREEDS_CHALLENGE")))

        assertEquals(listOf(TransactionStateDto.InProgress), emitted)
    }

    /**
     * Only the transaction id is fixed; each test sets the status and the fields it needs.
     */
    private fun response(
        status: String,
        challengeUrl: String? = null,
        qrUrl: String? = null,
        errorCode: String? = null,
        errorMessage: String? = null,
    ) = CheckTrxResponseDto(
        CheckTrxResponseDto.Transaction(
            transactionId = "trx-1",
            status = status,
            challengeUrl = challengeUrl,
            qrUrl = qrUrl,
            errorCode = errorCode,
            errorMessage = errorMessage,
        )
    )
}
