package com.yandex.pay.inapps.domain.usecases.transaction.models

import com.yandex.pay.inapps.core.network.models.transaction.TransactionStateDto

import java.math.BigDecimal

/**
 * Maps a polled backend state with the order's [total] and [currencyCode]. The processors handle
 * errors and 3DS challenges themselves; an SBP token request needs a bank selection, which only the
 * SBP processors can set up, so here every state but Authorized shows as in progress.
 */
internal fun TransactionStateDto.toTransactionState(total: BigDecimal, currencyCode: String): TransactionState = when (this) {
    TransactionStateDto.Authorized -> TransactionState.Authorized(total, currencyCode)
    else -> TransactionState.InProgress(total, currencyCode)
}
