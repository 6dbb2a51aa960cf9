package com.yandex.pay.inapps.core.network.models

import com.yandex.pay.inapps.core.network.models.cards.SbpTokenId
import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The body of a transaction start, the same for V1 and V2. At most one of cardId and sbpTokenId
 * is set.
 */
@Serializable
data class StartTrxRequestDto(
    @SerialName("card_id") val cardId: String?,
    @SerialName("sbp_token_id") val sbpTokenId: SbpTokenId?,
    @SerialName("browser_data") val browserData: BrowserDataDto,
    @SerialName("split_plan") val splitPlan: String,
    @SerialName("cashback_sig_int") val cashbackSigInt: CashbackSigIntDto?,
    @SerialName("constructor_id") val constructorId: String,
    @SerialName("credlim") val credlim: Boolean,
    @SerialName("pre_pay_card") val prePayCard: Boolean,
    @SerialName("iframeless") val iframeless: Boolean,
    @SerialName("credit_length") val creditLength: Int?,
    @SerialName("billing_contact") val billingContact: BillingContactDto?,
    @SerialName("new_card_payment") val newCardPayment: Boolean,
    @SerialName("anonymous_payments") val anonymousPayments: Boolean,
    @SerialName("payment_method_type") val paymentMethodType: PaymentMethodType?,
    @SerialName("selected_discounts") val selectedDiscounts: List<String>?,
)
