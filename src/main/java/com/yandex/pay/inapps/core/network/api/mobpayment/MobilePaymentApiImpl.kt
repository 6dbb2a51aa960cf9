/*
 * Implements MobilePaymentApi against the MOBILE_PAYMENT network. Each request is logged and then
 * sent through sendForData, which decodes the Payload data of a successful answer. Both calls go
 * through call, which wraps the send in resultOf. As a result, network, status and decoding errors
 * come back as failed Results, while cancellation still propagates.
 */
package com.yandex.pay.inapps.core.network.api.mobpayment

import com.yandex.pay.inapps.core.network.api.resultOf
import com.yandex.pay.inapps.core.network.api.sendForData
import com.yandex.pay.inapps.core.network.common.NetworkFacade
import com.yandex.pay.inapps.core.network.common.NetworkName
import com.yandex.pay.inapps.core.network.logger.RequestsLogger
import com.yandex.pay.inapps.core.network.models.frontback.InitPaymentTokenizationResponseDto
import com.yandex.pay.inapps.core.network.models.frontback.SupplyPaymentDataResponseDto
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.cardbinding.InitPaymentTokenizationRequest
import com.yandex.pay.inapps.core.network.request.cardbinding.SupplyPaymentDataRequest
import com.yandex.pay.inapps.core.network.serializer.Serializer

import javax.inject.Inject

/**
 * Sends each call to the mobile payment backend through the network facade and returns the data
 * of the Payload it is answered with.
 */
internal class MobilePaymentApiImpl @Inject constructor(
    private val networkFacade: NetworkFacade,
    private val requestsLogger: RequestsLogger,
    private val serializer: Serializer,
) : MobilePaymentApi {

    override suspend fun initVerification(
        request: InitPaymentTokenizationRequest
    ): Result<InitPaymentTokenizationResponseDto> = call(request)

    override suspend fun supplyPaymentData(
        request: SupplyPaymentDataRequest
    ): Result<SupplyPaymentDataResponseDto> = call(request)

    /**
     * T is reified so it can pick the Payload type to decode. The request is logged before it is
     * sent, so a request that then fails is still logged.
     */
    private suspend inline fun <reified T> call(request: Request): Result<T> {
        requestsLogger.log(request)
        return resultOf { networkFacade.sendForData(request, NetworkName.MOBILE_PAYMENT, serializer) }
    }
}
