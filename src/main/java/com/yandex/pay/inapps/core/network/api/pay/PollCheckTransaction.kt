/*
 * Polls the check-transaction endpoint by giving startPolling a lambda that sends checkTrxRequest
 * through sendCheckTransactionRequest, plus impl's polling options.
 */
package com.yandex.pay.inapps.core.network.api.pay

import com.yandex.pay.inapps.core.network.models.CheckTrxResponseDto
import com.yandex.pay.inapps.core.network.polling.PollingStep
import com.yandex.pay.inapps.core.network.polling.startPolling
import com.yandex.pay.inapps.core.network.request.Request

/**
 * nextPollingStep receives each decoded CheckTrxResponseDto and returns the next PollingStep.
 */
internal suspend fun pollCheckTransaction(
    impl: YPayApiImpl,
    nextPollingStep: suspend (CheckTrxResponseDto) -> PollingStep,
    checkTrxRequest: Request,
): Result<CheckTrxResponseDto> = startPolling(
    request = { sendCheckTransactionRequest(impl, checkTrxRequest) },
    pollingStep = nextPollingStep,
    options = impl.pollingOptions,
)
