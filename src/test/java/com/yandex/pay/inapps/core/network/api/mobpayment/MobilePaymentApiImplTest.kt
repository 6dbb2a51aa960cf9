package com.yandex.pay.inapps.core.network.api.mobpayment

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.models.cards.PurchaseToken
import com.yandex.pay.inapps.core.network.models.frontback.InitPaymentTokenizationRequestDto
import com.yandex.pay.inapps.core.network.models.frontback.InitPaymentTokenizationResponseDto
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken
import com.yandex.pay.inapps.core.network.models.trust.tokenization.TokenizationRequestDto
import com.yandex.pay.inapps.core.network.request.cardbinding.InitPaymentTokenizationRequest
import com.yandex.pay.inapps.core.network.request.cardbinding.SupplyPaymentDataRequest
import com.yandex.pay.inapps.di.SdkComponent
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubBackend

/**
 * The new card's calls, through the mobile payment and Trust clients: init verification, card
 * tokenization, then supply of the payment data.
 */
@RunWith(RobolectricTestRunner::class)
class MobilePaymentApiImplTest {

    private val backend = StubBackend().start()
    private val token = OAuthToken("user-token")
    private val sdk = SdkComponent(RuntimeEnvironment.getApplication(), backend.config(token))
    private val serviceToken = ServiceToken(backend.config().serviceToken)

    @After
    fun tearDown() = backend.close()

    @Test
    fun `a tokenized card is supplied to a known purchase`() = runTest {
        backend.addUser(token.value, uid = "uid-1")
        backend.addPurchaseToken("purchase-1")

        val context = sdk.mobilePaymentApi.initVerification(initRequest("purchase-1")).getOrThrow().tokenizationContext
        val cardToken = sdk.trustApi.tokenization(token.value, serviceToken, card("4111111111111111", context))
            .getOrThrow().token
        val supplied = sdk.mobilePaymentApi.supplyPaymentData(supply("purchase-1", cardToken)).getOrThrow()
        val refused = sdk.mobilePaymentApi.supplyPaymentData(supply("purchase-2", cardToken)).getOrThrow()

        assertEquals("uid-1" to "uid-1", context.uid to context.loginId)
        assertEquals("SUCCESS", supplied.status)
        assertEquals("FAIL" to "UNKNOWN_PURCHASE_TOKEN", refused.status to refused.messageCode)
    }

    @Test
    fun `refusals fail with the backend's code and details`() = runTest {
        backend.addPurchaseToken("purchase-1")
        val context = sdk.mobilePaymentApi.initVerification(initRequest("purchase-1")).getOrThrow().tokenizationContext

        val badCard = sdk.trustApi.tokenization("", serviceToken, card("4111111111111112", context)).exceptionOrNull()
        val unknownPurchase = sdk.mobilePaymentApi.initVerification(initRequest("purchase-9")).exceptionOrNull()

        badCard as NetworkException.YPayApiException
        assertEquals(400 to "invalid card number", badCard.code to badCard.error.message)
        unknownPurchase as NetworkException.YPayApiException
        assertEquals(404, unknownPurchase.code)
    }

    private fun initRequest(purchaseToken: String) = InitPaymentTokenizationRequest(
        dto = InitPaymentTokenizationRequestDto(purchaseToken),
        serviceToken = serviceToken,
        propertyId = "uid-1",
        oauthToken = token,
    )

    private fun card(number: String, context: InitPaymentTokenizationResponseDto.TokenizationContext) =
        TokenizationRequestDto(
            cardNumber = number,
            expirationMonth = "12",
            expirationYear = "2099",
            cvn = "123",
            context = TokenizationRequestDto.Context(context.uid, context.loginId, context.opId, context.op),
        )

    private fun supply(purchaseToken: String, cardToken: String) = SupplyPaymentDataRequest(
        purchaseToken = PurchaseToken(purchaseToken),
        cardToken = cardToken,
        isRegisterCard = false,
        uid = "uid-1",
        serviceToken = serviceToken,
        oauthToken = token,
    )
}
