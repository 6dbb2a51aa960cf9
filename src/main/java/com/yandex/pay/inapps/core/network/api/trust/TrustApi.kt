/*
 * Declares the suspend calls for the Trust card flows: tokenization, starting a new card binding,
 * and checking a binding. Each call takes an OAuth token, a ServiceToken and a request DTO, and
 * wraps its outcome in a Result rather than throwing.
 */
package com.yandex.pay.inapps.core.network.api.trust

import com.yandex.pay.inapps.core.network.models.CheckCardBindingRequestDto
import com.yandex.pay.inapps.core.network.models.CheckCardBindingResponseDto
import com.yandex.pay.inapps.core.network.models.NewCardBindingRequestDto
import com.yandex.pay.inapps.core.network.models.NewCardBindingResponseDto
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken
import com.yandex.pay.inapps.core.network.models.trust.tokenization.TokenizationRequestDto
import com.yandex.pay.inapps.core.network.models.trust.tokenization.TokenizationResponseDto
import com.yandex.pay.inapps.core.network.polling.PollingStep

internal interface TrustApi {

    suspend fun tokenization(
        oAuthToken: String,
        serviceToken: ServiceToken,
        requestDto: TokenizationRequestDto
    ): Result<TokenizationResponseDto>

    /**
     * The Result can hold a null response, so a success does not guarantee a body.
     */
    suspend fun newCardBinding(
        oAuthToken: String,
        serviceToken: ServiceToken,
        newCardBindingRequestDto: NewCardBindingRequestDto
    ): Result<NewCardBindingResponseDto?>

    /**
     * The handler receives each CheckCardBindingResponseDto and returns a PollingStep for it; the
     * final Result can hold null.
     */
    suspend fun checkCardBinding(
        oAuthToken: String,
        serviceToken: ServiceToken,
        checkCardBindingRequestDto: CheckCardBindingRequestDto,
        pollingHandler: suspend (response: CheckCardBindingResponseDto) -> PollingStep
    ): Result<CheckCardBindingResponseDto?>
}
