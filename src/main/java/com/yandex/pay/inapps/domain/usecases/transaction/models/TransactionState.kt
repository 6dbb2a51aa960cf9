package com.yandex.pay.inapps.domain.usecases.transaction.models

import androidx.annotation.StringRes
import com.yandex.pay.inapps.base.core.models.bankselector.NewSbpBankSelectionBridge
import com.yandex.pay.inapps.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.inapps.presentation.features.paymentflow.result.success.PaymentResultSuccessData

import java.math.BigDecimal

/**
 * The state of a payment as the screens show it. Success and Error are final.
 */
internal sealed class TransactionState {

    object NotStarted : TransactionState()

    /**
     * A payment has started and no backend state has arrived yet.
     */
    object Initial : TransactionState()

    data class Loading(
        @StringRes val titleRes: Int,
        @StringRes val subtitleRes: Int,
        val isCancellable: Boolean,
    ) : TransactionState()

    /**
     * The backend is working on the transaction.
     */
    data class InProgress(val total: BigDecimal, val currencyCode: String) : TransactionState()

    /**
     * The bank confirmed the payment; the final Success follows.
     */
    data class Authorized(val total: BigDecimal, val currencyCode: String) : TransactionState()

    /**
     * The page at [url] must be shown; [javascriptInterfaces] are the objects the page gets as
     * JavaScript interfaces. Polling goes on meanwhile.
     */
    data class ThreeDSChallenge(val url: String, val javascriptInterfaces: List<Any>) : TransactionState()

    /**
     * The user must pick a bank for SBP and hand it to [newSbpBankSelectionBridge]; the bank opens
     * [qrUrl].
     */
    data class NewSbpTokenRequest(
        val qrUrl: String,
        val trustPurchaseToken: String?,
        val newSbpBankSelectionBridge: NewSbpBankSelectionBridge,
    ) : TransactionState()

    data class Success(val successData: PaymentResultSuccessData) : TransactionState()

    /**
     * [paymentMethod] is the method the failed payment used, where known.
     */
    data class Error(
        val exception: TransactionError,
        val paymentMethod: UserPaymentMethod? = null,
    ) : TransactionState()
}
