/*
 * Declares the module-internal contract for backend calls covering cards, cashback, user data and
 * contacts, transactions, two-factor code checks, redirects and checkout. Every method is a
 * suspend function, so it must be called from a coroutine, and every outcome comes back wrapped in
 * a Kotlin Result that callers inspect rather than catching exceptions. The two transaction checks
 * also take a suspend callback that turns a CheckTrxResponseDto into a PollingStep. Some methods
 * take a plain request DTO and others a Request wrapper type, so callers must build whichever type
 * each signature names.
 */
package com.yandex.pay.inapps.core.network.api.pay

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
import com.yandex.pay.inapps.core.network.polling.PollingStep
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

/**
 * Being internal, the interface and its signatures are visible only inside this module, so a
 * signature can change without affecting code in other modules.
 */
internal interface YPayApi {

    /**
     * Takes the request DTO directly rather than a Request wrapper and yields a single UserCardDto
     * on success.
     */
    suspend fun syncCard(requestData: SyncUserCardRequestDto): Result<UserCardDto>

    suspend fun getPublicData(request: GetPublicDataRequest): Result<PublicDataResponseDto>

    suspend fun getSplitPlans(request: SplitPlansRequestDto): Result<SplitPlansResponseDto>

    /**
     * The only method with no argument; the map is keyed by String, and an empty map would still
     * be a successful Result, distinct from a failure.
     */
    suspend fun getBankLogos(): Result<Map<String, BankLogoDto>>

    /**
     * Button cashback, single cashback and batch cashback each pair their own request type with
     * their own response type, so a caller cannot pass a v1 request to the batch call.
     */
    suspend fun getButtonCashback(request: ButtonCashbackRequest): Result<ButtonCashbackDto>

    suspend fun getCashback(request: CashbackRequestDto): Result<CashbackResponseDto>

    suspend fun getCashbackBatch(request: CashbackBatchRequestDto): Result<CashbackBatchResponseDto>

    // region User

    suspend fun getUserInfo(request: GetUserInfoRequest): Result<UserInfoDto>

    /**
     * Reading and writing settings both return UserSettingsResponseDto, so the result of
     * setUserSettings has the same shape as a fresh read.
     */
    suspend fun getUserSettings(request: GetUserSettingsRequest): Result<UserSettingsResponseDto>

    suspend fun setUserSettings(request: SetUserSettingsRequest): Result<UserSettingsResponseDto>

    suspend fun getUserPaymentMethods(request: GetUserPaymentMethodsRequest): Result<UserPaymentMethodsDto>

    suspend fun getUserContacts(request: GetUserContactsRequest): Result<ContactsResponseDto>

    /**
     * Yields a bare ContactDto, whereas getUserContacts wraps its data in ContactsResponseDto.
     */
    suspend fun getUserContact(request: GetUserContactRequest): Result<ContactDto>

    /**
     * Creating and updating share ContactsUpdateResponseDto as the response type, so one handler
     * can process the result of either call.
     */
    suspend fun createContact(request: CreateUserContactRequest): Result<ContactsUpdateResponseDto>

    suspend fun updateContact(request: UpdateUserContactRequest): Result<ContactsUpdateResponseDto>

    /**
     * Success carries only Unit, so the caller learns nothing beyond whether the Result is a
     * success or a failure.
     */
    suspend fun deleteContact(request: DeleteContactRequest): Result<Unit>

    // endregion

    // region Transaction

    suspend fun startTransaction(
        startTransactionRequest: StartTransactionRequest
    ): Result<StartTrxResponseDto>

    /**
     * Takes a different request type from startTransaction but returns the same
     * StartTrxResponseDto, so code after the start step does not depend on which version was
     * called.
     */
    suspend fun startV2Transaction(
        startTransactionRequest: StartV2TransactionRequest
    ): Result<StartTrxResponseDto>

    /**
     * The pollingHandler is itself a suspend function, so it may call other suspend functions
     * before returning its PollingStep; the method still yields a single CheckTrxResponseDto
     * inside a Result.
     */
    suspend fun checkTransaction(
        checkTransactionRequest: CheckTransactionRequest,
        pollingHandler: suspend (result: CheckTrxResponseDto) -> PollingStep,
    ): Result<CheckTrxResponseDto>

    /**
     * Shares both the handler type and the result type with checkTransaction, so one handler
     * function can be passed to either check.
     */
    suspend fun checkV2Transaction(
        checkTransactionRequest: CheckV2TransactionRequest,
        pollingHandler: suspend (result: CheckTrxResponseDto) -> PollingStep,
    ): Result<CheckTrxResponseDto>

    // endregion

    // region TFA Code Checks

    suspend fun checkPrepaymentTfaCode(
        request: PrepaymentCheckTfaCodeRequest
    ): Result<TfaCodeChallengeResponseDto>

    /**
     * Checks and resends on both the prepayment and split flows all return
     * TfaCodeChallengeResponseDto, so one piece of handling code can process any of the four
     * responses.
     */
    suspend fun checkSplitTfaCode(
        request: SplitCheckTfaCodeRequest
    ): Result<TfaCodeChallengeResponseDto>

    suspend fun resendPrepaymentTfaCode(
        request: PrepaymentResendTfaCodeRequest
    ): Result<TfaCodeChallengeResponseDto>

    suspend fun resendSplitTfaCode(
        request: SplitResendTfaCodeRequest
    ): Result<TfaCodeChallengeResponseDto>

    // endregion

    // region Redirect

    suspend fun createRedirectId(
        request: CreateRedirectIdRequest
    ): Result<CreateRedirectIdResponseDto>

    /**
     * Forms the redirect pair with createRedirectId, each call taking its own Request wrapper and
     * returning its own response DTO.
     */
    suspend fun getPaymentUrlMetaInfo(
        request: GetPaymentUrlMetaInfoRequest
    ): Result<PaymentUrlMetaInfoResponseDto>

    // endregion

    // region Other

    suspend fun checkout(request: CheckoutRequest): Result<CheckoutResponseDto>

    suspend fun getAvailableBanks(request: AvailablePaymentsBanksRequest): Result<AvailableBankResponseDto>

    /**
     * Unlike most calls in this region, it takes a request DTO directly instead of a Request
     * wrapper.
     */
    suspend fun getMerchantIdByUrl(request: GetMerchantIdByUrlRequestDto): Result<GetMerchantIdResponseDto>

    suspend fun getOrderByUrl(request: GetOrderByUrlRequest): Result<GetOrderByUrlResponseDto>

    suspend fun getSplitMerchantData(request: GetSplitMerchantDataRequest): Result<GetSplitMerchantDataResponseDto>

    /**
     * Like deleteContact, success carries no data, so only the success or failure of the Result
     * matters to the caller.
     */
    suspend fun validatePaymentSheet(request: ValidatePaymentSheetRequest): Result<Unit>

    /**
     * The order id is passed as a separate String next to the request DTO rather than inside it,
     * and the Unit success means the caller learns only whether binding succeeded.
     */
    suspend fun bindSession(
        checkoutOrderId: String,
        request: SessionBindingRequestDto
    ): Result<Unit>

    // endregion
}
