/*
 * Starts tokenization verification for a purchase on the mobile payment backend by filling the
 * three steps BackendUseCase declares. Domain params first become an
 * InitPaymentTokenizationRequestParams holder. That holder is then rebuilt into an
 * InitPaymentTokenizationRequest and sent through MobilePaymentApi.initVerification. Finally, the
 * response's tokenization context is flattened into the domain result. Apart from the injected
 * API, the class keeps no state.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend

import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.network.api.mobpayment.MobilePaymentApi
import com.yandex.pay.inapps.core.network.models.frontback.InitPaymentTokenizationRequestDto
import com.yandex.pay.inapps.core.network.models.frontback.InitPaymentTokenizationRequestParams
import com.yandex.pay.inapps.core.network.models.frontback.InitPaymentTokenizationResponseDto
import com.yandex.pay.inapps.core.network.request.cardbinding.InitPaymentTokenizationRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.domain.usecases.transaction.models.tokenization.InitPaymentTokenizationDataParams
import com.yandex.pay.inapps.domain.usecases.transaction.models.tokenization.InitPaymentTokenizationDataResponse
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.InitVerificationUseCase

import javax.inject.Inject

internal class BackendInitVerificationUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val frontbackApi: MobilePaymentApi,
) : BackendUseCase<InitPaymentTokenizationDataParams, InitPaymentTokenizationRequestParams, InitPaymentTokenizationResponseDto, InitPaymentTokenizationDataResponse>(dispatchers), InitVerificationUseCase {

    /**
     * Only the purchase token goes into the request body DTO; the service token, uid and OAuth
     * token are carried beside it for the call.
     */
    override fun transformRequest(params: InitPaymentTokenizationDataParams): InitPaymentTokenizationRequestParams {
        return InitPaymentTokenizationRequestParams(
            serviceToken = params.serviceToken,
            dto = InitPaymentTokenizationRequestDto(params.purchaseToken),
            uid = params.uid,
            oAuthToken = params.oAuthToken,
        )
    }

    /**
     * The uid is sent as propertyId, and the API's Result is returned as is, so a failed call
     * reaches the base class as a failure rather than an exception.
     */
    override suspend fun performRequest(request: InitPaymentTokenizationRequestParams): Result<InitPaymentTokenizationResponseDto> {
        return frontbackApi.initVerification(
            request = InitPaymentTokenizationRequest(
                dto = request.dto,
                serviceToken = request.serviceToken,
                propertyId = request.uid,
                oauthToken = request.oAuthToken,
            )
        )
    }

    /**
     * Only the four tokenizationContext fields are copied; any other part of the response is
     * dropped here.
     */
    override fun transformResponse(response: InitPaymentTokenizationResponseDto): InitPaymentTokenizationDataResponse {
        return InitPaymentTokenizationDataResponse(
            uid = response.tokenizationContext.uid,
            op = response.tokenizationContext.op,
            opId = response.tokenizationContext.opId,
            loginId = response.tokenizationContext.loginId,
        )
    }
}
