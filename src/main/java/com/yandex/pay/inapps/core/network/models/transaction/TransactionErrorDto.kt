package com.yandex.pay.inapps.core.network.models.transaction

import com.yandex.pay.inapps.core.network.response.error.YPayApiErrorDetails

/**
 * Why a transaction failed, as the network layer sees it.
 */
internal sealed class TransactionErrorDto {

    /**
     * The backend reported the transaction as failed.
     */
    data class Failed(val errorCode: String?, val errorMessage: String?) : TransactionErrorDto()

    /**
     * The pay API answered a request with an error status.
     */
    data class Api(val code: Int, val error: YPayApiErrorDetails) : TransactionErrorDto()

    /**
     * A request did not get a usable answer: no connection, no body.
     */
    data class Network(val throwable: Throwable) : TransactionErrorDto()

    data class Other(val throwable: Throwable) : TransactionErrorDto()
}
