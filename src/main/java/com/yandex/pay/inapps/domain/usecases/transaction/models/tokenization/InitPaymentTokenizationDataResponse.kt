package com.yandex.pay.inapps.domain.usecases.transaction.models.tokenization

/**
 * The tokenization context: the user ([uid], [loginId]) and the operation ([opId], [op]) that the
 * card token is made for.
 */
internal data class InitPaymentTokenizationDataResponse(
    val uid: String,
    val op: String,
    val opId: String,
    val loginId: String,
)
