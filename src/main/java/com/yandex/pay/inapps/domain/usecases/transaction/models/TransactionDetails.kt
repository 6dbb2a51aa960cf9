package com.yandex.pay.inapps.domain.usecases.transaction.models

/**
 * A started transaction.
 */
internal data class TransactionDetails(val transactionId: String)
