package com.yandex.pay.inapps.domain.usecases.transaction.models

import com.yandex.pay.inapps.base.core.models.split.SplitPlanConstructor
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType

/**
 * What a transaction is started with: V1 for a signed-in user, V2 for the anonymous start.
 */
internal sealed class TransactionParams(
    val paymentMethodId: Id,
    val browserData: BrowserData,
    val splitPlanConstructor: SplitPlanConstructor?,
    val isCredlim: Boolean,
    val creditLengthInMonths: Int?,
    val plusTrial: Boolean?,
    val isPrepayment: Boolean,
    val billingEmail: String?,
    val isIFrameless: Boolean,
    val isNewCardPayment: Boolean,
    val isAnonymousPayments: Boolean,
) {

    abstract fun paymentMethodType(): PaymentMethodType

    abstract fun displayedDiscounts(): List<String>?

    /**
     * The parameters feed the common fields in order: [allowRedirect] is sent as credlim,
     * [threeDSAuthorization] as the credit length, [splitRepaymentInProgress] as iframeless and
     * [needUserCardViewUpdate] as a new-card payment. [initialBrowserDetails] is not sent.
     */
    class V1(
        val checkoutOrderId: String,
        paymentMethod: Id,
        browserData: BrowserData,
        initialBrowserDetails: String,
        splitPlanConstructor: SplitPlanConstructor?,
        allowRedirect: Boolean,
        threeDSAuthorization: Int?,
        isPlusAccepted: Boolean?,
        prepayment: Boolean,
        billingEmail: String?,
        splitRepaymentInProgress: Boolean,
        needUserCardViewUpdate: Boolean,
        val oAuthToken: OAuthToken,
    ) : TransactionParams(
        paymentMethodId = paymentMethod,
        browserData = browserData,
        splitPlanConstructor = splitPlanConstructor,
        isCredlim = allowRedirect,
        creditLengthInMonths = threeDSAuthorization,
        plusTrial = isPlusAccepted,
        isPrepayment = prepayment,
        billingEmail = billingEmail,
        isIFrameless = splitRepaymentInProgress,
        isNewCardPayment = needUserCardViewUpdate,
        isAnonymousPayments = false,
    ) {

        /**
         * A split plan makes it a split payment; otherwise the payment method decides.
         */
        override fun paymentMethodType(): PaymentMethodType = when {
            splitPlanConstructor != null -> PaymentMethodType.SPLIT
            paymentMethodId is Id.Sbp -> PaymentMethodType.SBP
            else -> PaymentMethodType.CARD
        }

        override fun displayedDiscounts(): List<String>? = null
    }

    /**
     * The first twelve parameters are those of [V1]. [returnUrl] is not sent.
     */
    class V2(
        val checkoutOrderId: String,
        paymentMethod: Id,
        browserData: BrowserData,
        initialBrowserDetails: String,
        splitPlanConstructor: SplitPlanConstructor?,
        allowRedirect: Boolean,
        threeDSAuthorization: Int?,
        isPlusAccepted: Boolean?,
        prepayment: Boolean,
        billingEmail: String?,
        splitRepaymentInProgress: Boolean,
        needUserCardViewUpdate: Boolean,
        val oAuthToken: OAuthToken?,
        anonymousPayments: Boolean,
        returnUrl: String?,
        private val paymentMethodType: PaymentMethodType,
        private val displayedDiscounts: List<String>?,
    ) : TransactionParams(
        paymentMethodId = paymentMethod,
        browserData = browserData,
        splitPlanConstructor = splitPlanConstructor,
        isCredlim = allowRedirect,
        creditLengthInMonths = threeDSAuthorization,
        plusTrial = isPlusAccepted,
        isPrepayment = prepayment,
        billingEmail = billingEmail,
        isIFrameless = splitRepaymentInProgress,
        isNewCardPayment = needUserCardViewUpdate,
        isAnonymousPayments = anonymousPayments,
    ) {

        override fun paymentMethodType(): PaymentMethodType = paymentMethodType

        override fun displayedDiscounts(): List<String>? = displayedDiscounts
    }

    /**
     * The saved method to pay with; null ids mean a new card or a new SBP token.
     */
    sealed class Id {
        data class Card(val cardId: String?, val encryptedCvn: String? = null) : Id()

        data class Sbp(val id: String?, val trustPurchaseToken: String?) : Id()
    }
}
