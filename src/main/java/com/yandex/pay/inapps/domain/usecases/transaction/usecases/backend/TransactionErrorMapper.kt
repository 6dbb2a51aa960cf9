package com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend

import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.models.transaction.TransactionErrorDto

/**
 * An error answer of the pay API keeps its status code and details; any other network failure is
 * a network error.
 */
internal fun transactionErrorMapNetworkThrowable(exception: NetworkException): TransactionErrorDto {
    return when (exception) {
        is NetworkException.YPayApiException -> TransactionErrorDto.Api(exception.code, exception.error)
        else -> TransactionErrorDto.Network(exception)
    }
}
