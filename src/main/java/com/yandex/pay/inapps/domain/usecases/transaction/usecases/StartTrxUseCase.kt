/*
 * Declares the use case that starts a transaction for an order and returns its details, or a
 * failure, as a Result.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.usecases

import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionDetails
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionParams

/**
 * Starts a transaction for an order.
 */
internal interface StartTrxUseCase {
    suspend fun execute(params: TransactionParams): Result<TransactionDetails>
}
