package com.yandex.pay.inapps.core.network.api.pay

import com.yandex.pay.inapps.core.network.models.CheckTrxResponseDto
import com.yandex.pay.inapps.core.network.polling.PollingStep
import com.yandex.pay.inapps.core.network.polling.startPolling
import com.yandex.pay.inapps.core.network.request.Request

/**
 * Like pollCheckTransaction, but for any request whose answer decodes as CheckTrxResponseDto.
 */
internal suspend fun pollCheckV2Transaction(
    impl: YPayApiImpl,
    nextPollingStep: suspend (CheckTrxResponseDto) -> PollingStep,
    request: Request,
): Result<CheckTrxResponseDto> = startPolling(
    request = { sendCheckV2TransactionRequest(impl, request) },
    pollingStep = nextPollingStep,
    options = impl.pollingOptions,
)
