package com.yandex.pay.inapps.domain.usecases.transaction.models

import com.yandex.pay.inapps.core.network.models.transaction.TransactionStateDto

import java.math.BigDecimal

/**
 * Maps a polled backend state with the order's [total] and [currencyCode]. An SBP token request
 * needs a bank selection, which only the SBP processors can set up, so here it shows as in progress.
 */
internal fun TransactionStateDto.toTransactionState(total: BigDecimal, currencyCode: String): TransactionState = when (this) {
    TransactionStateDto.Authorized -> TransactionState.Authorized(total, currencyCode)
    is TransactionStateDto.Error -> TransactionState.Error(error.toTransactionError())
    is TransactionStateDto.ThreeDSChallenge -> TransactionState.ThreeDSChallenge(challengeUrl, emptyList())
    TransactionStateDto.InProgress,
    is TransactionStateDto.NewSbpTokenRequest -> TransactionState.InProgress(total, currencyCode)
}
