package com.yandex.pay.inapps.base.core.usecases.cardtokenization

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.api.trust.TrustApi
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken
import com.yandex.pay.inapps.core.network.models.trust.tokenization.TokenizationRequestDto
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.domain.usecases.transaction.models.tokenization.TokenizedCard

import kotlinx.coroutines.withContext

import javax.inject.Inject

/**
 * Turns the card's data into a Trust token, within the context that init verification returned.
 */
internal class CardTokenizationUseCase @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val trustApi: TrustApi,
) {

    /**
     * Without an OAuth token the card is tokenized for an anonymous user (an empty token is sent).
     */
    suspend fun execute(data: Data): Result<TokenizedCard> = withContext(dispatchers.io) {
        trustApi.tokenization(
            oAuthToken = data.oAuthToken?.value.orEmpty(),
            serviceToken = data.serviceToken,
            requestDto = TokenizationRequestDto(
                cardNumber = data.card.number,
                expirationMonth = data.card.month,
                expirationYear = data.card.year,
                cvn = data.card.cvn,
                context = TokenizationRequestDto.Context(
                    uid = data.context.uid,
                    loginId = data.context.loginId,
                    operationId = data.context.operationId,
                    operationDetails = data.context.operationDetails,
                ),
            ),
        ).map { TokenizedCard(it.token) }
    }

    data class Data(
        val card: Card,
        val context: Context,
        val oAuthToken: OAuthToken?,
        val serviceToken: ServiceToken,
    ) {
        /**
         * [number] holds digits only, [month] is "MM", [year] is "YYYY", [cvn] is the security code.
         */
        data class Card(
            val number: String,
            val year: String,
            val month: String,
            val cvn: String,
        )

        /**
         * The tokenization context from init verification.
         */
        data class Context(
            val uid: String,
            val loginId: String,
            val operationId: String,
            val operationDetails: String,
        )
    }
}
