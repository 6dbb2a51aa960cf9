/*
 * Implements YPayApi against the PAY_API network. Almost every method funnels into call, which
 * logs the request and runs sendPollingRequestCall inside resultOf, so its exceptions, apart from
 * cancellation, come back as a failed Result. Methods whose API takes a plain DTO, or nothing,
 * wrap it in a DtoRequest with a fixed name, method and path; the DTO is encoded to a JsonObject
 * and used as the body. The two transaction checks skip call: they log once and hand the request
 * to the package's polling functions, which read networkFacade, networkName, serializer and
 * pollingOptions from this instance, so those fields stay internal.
 */
package com.yandex.pay.inapps.core.network.api.pay

import com.yandex.pay.inapps.core.network.api.resultOf
import com.yandex.pay.inapps.core.network.common.NetworkFacade
import com.yandex.pay.inapps.core.network.common.NetworkName
import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.logger.RequestsLogger
import com.yandex.pay.inapps.core.network.models.BankLogoDto
import com.yandex.pay.inapps.core.network.models.CheckTrxResponseDto
import com.yandex.pay.inapps.core.network.models.CheckoutResponseDto
import com.yandex.pay.inapps.core.network.models.ContactDto
import com.yandex.pay.inapps.core.network.models.ContactsResponseDto
import com.yandex.pay.inapps.core.network.models.ContactsUpdateResponseDto
import com.yandex.pay.inapps.core.network.models.GetMerchantIdByUrlRequestDto
import com.yandex.pay.inapps.core.network.models.GetMerchantIdResponseDto
import com.yandex.pay.inapps.core.network.models.GetOrderByUrlResponseDto
import com.yandex.pay.inapps.core.network.models.SessionBindingRequestDto
import com.yandex.pay.inapps.core.network.models.StartTrxResponseDto
import com.yandex.pay.inapps.core.network.models.SyncUserCardRequestDto
import com.yandex.pay.inapps.core.network.models.UserCardDto
import com.yandex.pay.inapps.core.network.models.UserInfoDto
import com.yandex.pay.inapps.core.network.models.UserPaymentMethodsDto
import com.yandex.pay.inapps.core.network.models.UserSettingsResponseDto
import com.yandex.pay.inapps.core.network.models.banks.AvailableBankResponseDto
import com.yandex.pay.inapps.core.network.models.cashback.ButtonCashbackDto
import com.yandex.pay.inapps.core.network.models.cashback.v1.CashbackRequestDto
import com.yandex.pay.inapps.core.network.models.cashback.v1.CashbackResponseDto
import com.yandex.pay.inapps.core.network.models.cashback.v2.CashbackBatchRequestDto
import com.yandex.pay.inapps.core.network.models.cashback.v2.CashbackBatchResponseDto
import com.yandex.pay.inapps.core.network.models.merchant.GetSplitMerchantDataResponseDto
import com.yandex.pay.inapps.core.network.models.publicdata.PublicDataResponseDto
import com.yandex.pay.inapps.core.network.models.redirect.CreateRedirectIdResponseDto
import com.yandex.pay.inapps.core.network.models.redirect.PaymentUrlMetaInfoResponseDto
import com.yandex.pay.inapps.core.network.models.split.SplitPlansRequestDto
import com.yandex.pay.inapps.core.network.models.split.SplitPlansResponseDto
import com.yandex.pay.inapps.core.network.models.tfacodechallenge.TfaCodeChallengeResponseDto
import com.yandex.pay.inapps.core.network.polling.PollingOptions
import com.yandex.pay.inapps.core.network.polling.PollingStep
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding
import com.yandex.pay.inapps.core.network.request.banks.AvailablePaymentsBanksRequest
import com.yandex.pay.inapps.core.network.request.cashback.ButtonCashbackRequest
import com.yandex.pay.inapps.core.network.request.merchant.GetSplitMerchantDataRequest
import com.yandex.pay.inapps.core.network.request.paytoken.CheckoutRequest
import com.yandex.pay.inapps.core.network.request.paytoken.ValidatePaymentSheetRequest
import com.yandex.pay.inapps.core.network.request.publicdata.GetPublicDataRequest
import com.yandex.pay.inapps.core.network.request.redirect.CreateRedirectIdRequest
import com.yandex.pay.inapps.core.network.request.redirect.GetPaymentUrlMetaInfoRequest
import com.yandex.pay.inapps.core.network.request.tfacodechallenge.prepayment.PrepaymentCheckTfaCodeRequest
import com.yandex.pay.inapps.core.network.request.tfacodechallenge.prepayment.PrepaymentResendTfaCodeRequest
import com.yandex.pay.inapps.core.network.request.tfacodechallenge.split.SplitCheckTfaCodeRequest
import com.yandex.pay.inapps.core.network.request.tfacodechallenge.split.SplitResendTfaCodeRequest
import com.yandex.pay.inapps.core.network.request.transaction.CheckTransactionRequest
import com.yandex.pay.inapps.core.network.request.transaction.CheckV2TransactionRequest
import com.yandex.pay.inapps.core.network.request.transaction.GetOrderByUrlRequest
import com.yandex.pay.inapps.core.network.request.transaction.SetUserSettingsRequest
import com.yandex.pay.inapps.core.network.request.transaction.StartTransactionRequest
import com.yandex.pay.inapps.core.network.request.transaction.StartV2TransactionRequest
import com.yandex.pay.inapps.core.network.request.user.CreateUserContactRequest
import com.yandex.pay.inapps.core.network.request.user.DeleteContactRequest
import com.yandex.pay.inapps.core.network.request.user.GetUserContactRequest
import com.yandex.pay.inapps.core.network.request.user.GetUserContactsRequest
import com.yandex.pay.inapps.core.network.request.user.GetUserInfoRequest
import com.yandex.pay.inapps.core.network.request.user.GetUserPaymentMethodsRequest
import com.yandex.pay.inapps.core.network.request.user.GetUserSettingsRequest
import com.yandex.pay.inapps.core.network.request.user.UpdateUserContactRequest
import com.yandex.pay.inapps.core.network.serializer.Serializer

import javax.inject.Inject

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Sends each call to the pay API through the network facade and returns the data of the Payload
 * it is answered with. An error status fails with YPayApiException, a missing body with
 * EmptyBodyException; the transaction checks poll until the caller's handler says stop.
 */
internal class YPayApiImpl @Inject constructor(
    internal val networkFacade: NetworkFacade,
    private val requestsLogger: RequestsLogger,
    internal val pollingOptions: PollingOptions,
    internal val serializer: Serializer,
) : YPayApi {

    /**
     * Fixed to PAY_API. The check-transaction send functions read it from here, so every poll goes
     * to the same network as the other calls.
     */
    internal val networkName: NetworkName = NetworkName.PAY_API

    /**
     * The DTO is encoded with toJsonObject and sent as the POST body, since DtoRequest picks Body
     * for every method but GET.
     */
    override suspend fun syncCard(requestData: SyncUserCardRequestDto): Result<UserCardDto> =
        call(DtoRequest("sync_card", RestMethod.POST, "api/v1/cards/sync", requestData.toJsonObject()))

    /**
     * Request classes such as this one carry their own name, method, path and params; only
     * DTO-based calls need DtoRequest.
     */
    override suspend fun getPublicData(request: GetPublicDataRequest): Result<PublicDataResponseDto> =
        call(request)

    override suspend fun getSplitPlans(request: SplitPlansRequestDto): Result<SplitPlansResponseDto> =
        call(DtoRequest("split_plans", RestMethod.POST, "api/v1/split/plans", request.toJsonObject()))

    /**
     * There is no DTO, so the body stays the default empty JsonObject, and as a GET it is encoded
     * as Query with that empty object as params(). The decoded data is a map keyed by string.
     */
    override suspend fun getBankLogos(): Result<Map<String, BankLogoDto>> =
        call(DtoRequest("bank_logos", RestMethod.GET, "api/v1/sbp/banks/logos"))

    override suspend fun getButtonCashback(request: ButtonCashbackRequest): Result<ButtonCashbackDto> =
        call(request)

    override suspend fun getCashback(request: CashbackRequestDto): Result<CashbackResponseDto> =
        call(DtoRequest("cashback", RestMethod.POST, "api/v1/cashback", request.toJsonObject()))

    /**
     * This is the v2 batch path. It shares call and decoding with the single cashback call above;
     * only the name, path and DTO types differ.
     */
    override suspend fun getCashbackBatch(request: CashbackBatchRequestDto): Result<CashbackBatchResponseDto> =
        call(DtoRequest("cashback_batch", RestMethod.POST, "api/v2/cashback/batch", request.toJsonObject()))

    override suspend fun getUserInfo(request: GetUserInfoRequest): Result<UserInfoDto> = call(request)

    override suspend fun getUserSettings(request: GetUserSettingsRequest): Result<UserSettingsResponseDto> =
        call(request)

    override suspend fun setUserSettings(request: SetUserSettingsRequest): Result<UserSettingsResponseDto> =
        call(request)

    override suspend fun getUserPaymentMethods(request: GetUserPaymentMethodsRequest): Result<UserPaymentMethodsDto> =
        call(request)

    override suspend fun getUserContacts(request: GetUserContactsRequest): Result<ContactsResponseDto> =
        call(request)

    /**
     * Returns a single ContactDto, while create and update answer with ContactsUpdateResponseDto.
     */
    override suspend fun getUserContact(request: GetUserContactRequest): Result<ContactDto> = call(request)

    override suspend fun createContact(request: CreateUserContactRequest): Result<ContactsUpdateResponseDto> =
        call(request)

    override suspend fun updateContact(request: UpdateUserContactRequest): Result<ContactsUpdateResponseDto> =
        call(request)

    override suspend fun deleteContact(request: DeleteContactRequest): Result<Unit> = call(request)

    override suspend fun startTransaction(
        startTransactionRequest: StartTransactionRequest
    ): Result<StartTrxResponseDto> = call(startTransactionRequest)

    /**
     * Both start variants decode to the same StartTrxResponseDto; only the request class differs.
     */
    override suspend fun startV2Transaction(
        startTransactionRequest: StartV2TransactionRequest
    ): Result<StartTrxResponseDto> = call(startTransactionRequest)

    /**
     * Bypasses call. The request is logged once and then polled: each attempt re-sends it through
     * sendCheckTransactionRequest without logging again, and pollingHandler receives each decoded
     * answer. The Result comes from startPolling, not from resultOf.
     */
    override suspend fun checkTransaction(
        checkTransactionRequest: CheckTransactionRequest,
        pollingHandler: suspend (result: CheckTrxResponseDto) -> PollingStep,
    ): Result<CheckTrxResponseDto> {
        requestsLogger.log(checkTransactionRequest)
        return pollCheckTransaction(this, pollingHandler, checkTransactionRequest)
    }

    /**
     * Same as checkTransaction but with the V2 request and sender. Both decode the answer as
     * CheckTrxResponseDto, so one pollingHandler type serves both.
     */
    override suspend fun checkV2Transaction(
        checkTransactionRequest: CheckV2TransactionRequest,
        pollingHandler: suspend (result: CheckTrxResponseDto) -> PollingStep,
    ): Result<CheckTrxResponseDto> {
        requestsLogger.log(checkTransactionRequest)
        return pollCheckV2Transaction(this, pollingHandler, checkTransactionRequest)
    }

    /**
     * The four TFA-code methods all answer with TfaCodeChallengeResponseDto. Check and resend
     * differ only in request class, for prepayment and split alike.
     */
    override suspend fun checkPrepaymentTfaCode(
        request: PrepaymentCheckTfaCodeRequest
    ): Result<TfaCodeChallengeResponseDto> = call(request)

    override suspend fun checkSplitTfaCode(
        request: SplitCheckTfaCodeRequest
    ): Result<TfaCodeChallengeResponseDto> = call(request)

    override suspend fun resendPrepaymentTfaCode(
        request: PrepaymentResendTfaCodeRequest
    ): Result<TfaCodeChallengeResponseDto> = call(request)

    override suspend fun resendSplitTfaCode(
        request: SplitResendTfaCodeRequest
    ): Result<TfaCodeChallengeResponseDto> = call(request)

    override suspend fun createRedirectId(
        request: CreateRedirectIdRequest
    ): Result<CreateRedirectIdResponseDto> = call(request)

    override suspend fun getPaymentUrlMetaInfo(
        request: GetPaymentUrlMetaInfoRequest
    ): Result<PaymentUrlMetaInfoResponseDto> = call(request)

    override suspend fun checkout(request: CheckoutRequest): Result<CheckoutResponseDto> = call(request)

    override suspend fun getAvailableBanks(request: AvailablePaymentsBanksRequest): Result<AvailableBankResponseDto> =
        call(request)

    /**
     * A POST to a fixed path, so whatever identifies the merchant travels in the encoded DTO body.
     */
    override suspend fun getMerchantIdByUrl(request: GetMerchantIdByUrlRequestDto): Result<GetMerchantIdResponseDto> =
        call(DtoRequest("merchant_id_by_url", RestMethod.POST, "api/v1/merchant/by_url", request.toJsonObject()))

    override suspend fun getOrderByUrl(request: GetOrderByUrlRequest): Result<GetOrderByUrlResponseDto> =
        call(request)

    override suspend fun getSplitMerchantData(
        request: GetSplitMerchantDataRequest
    ): Result<GetSplitMerchantDataResponseDto> = call(request)

    /**
     * Result<Unit>: only whether the call succeeds or fails reaches the caller.
     */
    override suspend fun validatePaymentSheet(request: ValidatePaymentSheetRequest): Result<Unit> = call(request)

    /**
     * checkoutOrderId is put into the path as is, so "42" gives api/v1/orders/42/session. The DTO
     * goes in the body, and the answer is only success or failure.
     */
    override suspend fun bindSession(
        checkoutOrderId: String,
        request: SessionBindingRequestDto
    ): Result<Unit> = call(
        DtoRequest("bind_session", RestMethod.POST, "api/v1/orders/$checkoutOrderId/session", request.toJsonObject())
    )

    /**
     * Logs before sending, so a failing request is still logged. Reified T tells
     * sendPollingRequestCall which data type to decode. resultOf turns any Exception into a failed
     * Result but rethrows CancellationException, so a cancelled caller stops.
     */
    private suspend inline fun <reified T> call(request: Request): Result<T> {
        requestsLogger.log(request)
        return resultOf { sendPollingRequestCall<T>(this, request) }
    }

    /**
     * T is reified so the serializer for T's static type is chosen. jsonObject throws
     * IllegalArgumentException if the encoded element is not an object. This runs while the
     * DtoRequest argument is built, before call and its resultOf, so such an error is thrown to
     * the caller rather than returned.
     */
    private inline fun <reified T> T.toJsonObject(): JsonObject = serializer.encodeToJsonElement(this).jsonObject
}

/**
 * A call whose API method takes a DTO or nothing rather than a request class; the DTO is the body.
 */
private class DtoRequest(
    override val requestName: String,
    override val method: RestMethod,
    override val requestPath: String,
    private val body: JsonObject = JsonObject(emptyMap()),
) : Request({ it }) {
    // Computed from method: a GET sends params() as the query (bank_logos), and every other method
    // sends it as the body (sync_card, split_plans, bind_session).
    override val requestEncoding: RequestEncoding
        get() = if (method == RestMethod.GET) RequestEncoding.Query else RequestEncoding.Body

    // The already-encoded DTO, or the empty default for calls without one.
    override fun params(): JsonObject = body
}
