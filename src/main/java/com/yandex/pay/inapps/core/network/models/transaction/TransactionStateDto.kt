package com.yandex.pay.inapps.core.network.models.transaction

/**
 * A transaction status as polling reports it. Authorized and Error are final.
 */
internal sealed class TransactionStateDto {

    /**
     * The transaction is new or in progress and needs nothing from the user.
     */
    object InProgress : TransactionStateDto()

    data class ThreeDSChallenge(val challengeUrl: String) : TransactionStateDto()

    /**
     * The backend waits for an SBP token: the user picks a bank, which opens [qrUrl].
     */
    data class NewSbpTokenRequest(
        val qrUrl: String,
        val trustPurchaseToken: String?,
    ) : TransactionStateDto()

    object Authorized : TransactionStateDto()

    data class Error(val error: TransactionErrorDto) : TransactionStateDto()
}
