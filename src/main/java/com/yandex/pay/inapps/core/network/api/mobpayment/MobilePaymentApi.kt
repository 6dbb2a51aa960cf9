package com.yandex.pay.inapps.core.network.api.mobpayment

import com.yandex.pay.inapps.core.network.models.frontback.InitPaymentTokenizationResponseDto
import com.yandex.pay.inapps.core.network.models.frontback.SupplyPaymentDataResponseDto
import com.yandex.pay.inapps.core.network.request.cardbinding.InitPaymentTokenizationRequest
import com.yandex.pay.inapps.core.network.request.cardbinding.SupplyPaymentDataRequest

/**
 * The mobile payment backend: the purchase side of paying with a new card.
 */
internal interface MobilePaymentApi {

    /**
     * Starts verification of a purchase; the answer is the context the card is tokenized in.
     */
    suspend fun initVerification(request: InitPaymentTokenizationRequest): Result<InitPaymentTokenizationResponseDto>

    /**
     * Hands the tokenized card to the purchase. A purchase that does not take it still answers,
     * with a status other than SUCCESS.
     */
    suspend fun supplyPaymentData(request: SupplyPaymentDataRequest): Result<SupplyPaymentDataResponseDto>
}
