package com.yandex.pay.inapps.domain.usecases.transaction.usecases

import com.yandex.pay.inapps.core.network.models.transaction.CheckTrxParams
import com.yandex.pay.inapps.core.network.models.transaction.TransactionStateDto

import kotlinx.coroutines.flow.Flow

/**
 * Polls a started transaction. The flow emits each new state and ends after a final one.
 */
internal interface CheckTrxUseCase {
    fun execute(params: CheckTrxParams): Flow<TransactionStateDto>
}
