/*
 * Declares the use case that hands a tokenized card to a waiting purchase, and implements it over
 * the mobile payment API. The implementation fills in the three steps that BackendUseCase takes.
 * It builds a request from the domain params, sends it through MobilePaymentApi, and maps the
 * returned DTO back to a domain response. The injected dispatchers are passed on to that base
 * class.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.usecases

import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.network.api.mobpayment.MobilePaymentApi
import com.yandex.pay.inapps.core.network.models.frontback.SupplyPaymentDataResponseDto
import com.yandex.pay.inapps.core.network.request.cardbinding.SupplyPaymentDataRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.domain.usecases.transaction.models.supplypayment.SupplyPaymentDataParams
import com.yandex.pay.inapps.domain.usecases.transaction.models.supplypayment.SupplyPaymentDataResponse

import javax.inject.Inject

/**
 * Hands a tokenized card to the purchase that waits for it.
 */
internal interface SupplyPaymentDataUseCase {
    suspend fun execute(params: SupplyPaymentDataParams): Result<SupplyPaymentDataResponse>
}

/**
 * Sends the card token to the mobile payment API.
 */
internal class BackendSupplyPaymentDataUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val mobilePaymentApi: MobilePaymentApi,
) : BackendUseCase<SupplyPaymentDataParams, SupplyPaymentDataRequest, SupplyPaymentDataResponseDto, SupplyPaymentDataResponse>(dispatchers),
    SupplyPaymentDataUseCase {

    /**
     * Purchase, auth and card-binding fields are copied across unchanged. Only the card token is
     * taken from the nested data, and authToken goes out as oauthToken.
     */
    override fun transformRequest(params: SupplyPaymentDataParams): SupplyPaymentDataRequest {
        return SupplyPaymentDataRequest(
            purchaseToken = params.purchaseToken,
            cardToken = params.data.token,
            isRegisterCard = params.isRegisterCard,
            uid = params.uid,
            serviceToken = params.serviceToken,
            oauthToken = params.authToken,
        )
    }

    /**
     * Passes the API's Result through unchanged, with no mapping or retry here.
     */
    override suspend fun performRequest(request: SupplyPaymentDataRequest): Result<SupplyPaymentDataResponseDto> {
        return mobilePaymentApi.supplyPaymentData(request)
    }

    /**
     * Only a status equal to the SUCCESS code counts as success. Any other value, including one
     * that matches no Status code, becomes FAILED. The message code is wrapped as received,
     * without checks.
     */
    override fun transformResponse(response: SupplyPaymentDataResponseDto): SupplyPaymentDataResponse {
        return SupplyPaymentDataResponse(
            status = if (response.status == SupplyPaymentDataResponse.Status.SUCCESS.code) {
                SupplyPaymentDataResponse.Status.SUCCESS
            } else {
                SupplyPaymentDataResponse.Status.FAILED
            },
            messageCode = SupplyPaymentDataResponse.MessageCode(response.messageCode),
        )
    }
}
