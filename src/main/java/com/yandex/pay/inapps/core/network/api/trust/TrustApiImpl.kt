/*
 * Implements TrustApi for the TRUST network. Each DTO is encoded to a JsonObject and wrapped in a
 * TrustRequest: a POST carrying the service-token header and, when oAuthToken is non-empty, an
 * Authorization header. send logs the request and decodes the Payload data via sendForData.
 * tokenization and newCardBinding wrap send in resultOf. checkCardBinding builds its request once
 * and lets startPolling call send repeatedly, guided by pollingHandler and pollingOptions.
 */
package com.yandex.pay.inapps.core.network.api.trust

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.api.resultOf
import com.yandex.pay.inapps.core.network.api.sendForData
import com.yandex.pay.inapps.core.network.common.Header
import com.yandex.pay.inapps.core.network.common.NetworkFacade
import com.yandex.pay.inapps.core.network.common.NetworkName
import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.logger.RequestsLogger
import com.yandex.pay.inapps.core.network.models.CheckCardBindingRequestDto
import com.yandex.pay.inapps.core.network.models.CheckCardBindingResponseDto
import com.yandex.pay.inapps.core.network.models.NewCardBindingRequestDto
import com.yandex.pay.inapps.core.network.models.NewCardBindingResponseDto
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken
import com.yandex.pay.inapps.core.network.models.trust.tokenization.TokenizationRequestDto
import com.yandex.pay.inapps.core.network.models.trust.tokenization.TokenizationResponseDto
import com.yandex.pay.inapps.core.network.polling.PollingOptions
import com.yandex.pay.inapps.core.network.polling.PollingStep
import com.yandex.pay.inapps.core.network.polling.startPolling
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding
import com.yandex.pay.inapps.core.network.serializer.Serializer

import javax.inject.Inject

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Sends each call to Trust through the network facade with the service token, and the user's
 * token where there is one, and returns the data of the Payload it is answered with.
 */
internal class TrustApiImpl @Inject constructor(
    private val networkFacade: NetworkFacade,
    private val requestsLogger: RequestsLogger,
    private val serializer: Serializer,
    private val pollingOptions: PollingOptions,
) : TrustApi {

    override suspend fun tokenization(
        oAuthToken: String,
        serviceToken: ServiceToken,
        requestDto: TokenizationRequestDto
    ): Result<TokenizationResponseDto> = resultOf {
        // Encoding happens inside resultOf, so a serialization failure is returned as a failed
        // Result, like a network error.
        send(TrustRequest("tokenization", "api/v1/tokenize", requestDto.toJsonObject(), oAuthToken, serviceToken))
    }

    override suspend fun newCardBinding(
        oAuthToken: String,
        serviceToken: ServiceToken,
        newCardBindingRequestDto: NewCardBindingRequestDto
    ): Result<NewCardBindingResponseDto?> = resultOf {
        // Also encoded inside the resultOf block, so encoding errors become failures here too.
        val body = newCardBindingRequestDto.toJsonObject()
        send(TrustRequest("new_card_binding", "api/v1/bindings", body, oAuthToken, serviceToken))
    }

    override suspend fun checkCardBinding(
        oAuthToken: String,
        serviceToken: ServiceToken,
        checkCardBindingRequestDto: CheckCardBindingRequestDto,
        pollingHandler: suspend (response: CheckCardBindingResponseDto) -> PollingStep
    ): Result<CheckCardBindingResponseDto?> {
        // Encoded outside any resultOf and before polling starts, so an encoding error is thrown
        // from this method. The same request object, headers included, is re-sent on every
        // attempt.
        val body = checkCardBindingRequestDto.toJsonObject()
        val request = TrustRequest("check_card_binding", "api/v1/bindings/check", body, oAuthToken, serviceToken)
        return startPolling(
            request = { send<CheckCardBindingResponseDto>(request) },
            pollingStep = pollingHandler,
            options = pollingOptions,
        )
    }

    /**
     * Logs on every call, so each polling attempt of checkCardBinding is logged, unlike the pay
     * API's transaction checks, which log once.
     */
    private suspend inline fun <reified T> send(request: Request): T {
        requestsLogger.log(request)
        return networkFacade.sendForData(request, NetworkName.TRUST, serializer)
    }

    private inline fun <reified T> T.toJsonObject(): JsonObject = serializer.encodeToJsonElement(this).jsonObject
}

/**
 * A POST to Trust. An empty oAuthToken means an anonymous call, sent without Authorization.
 */
private class TrustRequest(
    override val requestName: String,
    override val requestPath: String,
    private val body: JsonObject,
    private val oAuthToken: String,
    private val serviceToken: ServiceToken,
) : Request({ it }) {
    // Always a POST with a body encoding, whatever the call, so these Trust requests never carry
    // query parameters.
    override val method: RestMethod = RestMethod.POST
    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    override fun params(): JsonObject = body

    // Starts with X-Service-Token. With oAuthToken "" the map stays as that one header; any other
    // value goes through addAuthorization with an OAuthToken.
    override fun additionalHeaders(): Map<String, String> =
        mapOf(Header.ServiceToken.value to serviceToken.value).let {
            if (oAuthToken.isNotEmpty()) it.addAuthorization(OAuthToken(oAuthToken)) else it
        }
}
