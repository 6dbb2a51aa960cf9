package com.yandex.pay.inapps.domain.usecases.transaction.models.supplypayment

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.models.cards.PurchaseToken
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken
import com.yandex.pay.inapps.domain.usecases.transaction.models.tokenization.TokenizedCard

/**
 * Hands the tokenized card [data] to the purchase [purchaseToken]; [isRegisterCard] also saves the
 * card for the user.
 */
internal data class SupplyPaymentDataParams(
    val data: TokenizedCard,
    val isRegisterCard: Boolean,
    val serviceToken: ServiceToken,
    val authToken: OAuthToken?,
    val purchaseToken: PurchaseToken,
    val uid: String,
)
