package com.yandex.pay.inapps.domain.usecases.transaction.usecases

import com.yandex.pay.inapps.domain.usecases.transaction.models.tokenization.InitPaymentTokenizationDataParams
import com.yandex.pay.inapps.domain.usecases.transaction.models.tokenization.InitPaymentTokenizationDataResponse

/**
 * Starts the verification of a new card for a purchase; the answer is the context that card
 * tokenization needs.
 */
internal interface InitVerificationUseCase {
    suspend fun execute(params: InitPaymentTokenizationDataParams): Result<InitPaymentTokenizationDataResponse>
}
