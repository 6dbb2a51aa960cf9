package com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils

import androidx.annotation.StringRes
import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.CardNumber
import com.yandex.pay.inapps.core.strings.R
import javax.inject.Inject

/**
 * Names the security code the way the card's network does.
 */
internal class SecurityCodeTypeStringFacade @Inject constructor() {

    /**
     * CVC for Mastercard, CVP for Mir, CVN for UnionPay, CVV for the others.
     */
    @StringRes
    fun getSecurityCodeTypeStringRes(cardNumber: CardNumber): Int =
        when (CardNetwork.of(cardNumber.value.cardDigits)) {
            CardNetwork.MASTERCARD -> R.string.ypay_addcard_input_cvc_title
            CardNetwork.MIR -> R.string.ypay_addcard_input_cvp_title
            CardNetwork.UNIONPAY -> R.string.ypay_addcard_input_cvn_title
            CardNetwork.VISA, CardNetwork.AMEX, null -> R.string.ypay_addcard_input_cvv_title
        }
}
