package com.yandex.pay.inapps.core.mvi.usecases

import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers

import kotlinx.coroutines.withContext

/**
 * A use case made of one backend call: the params become a request, the request is sent, and the
 * response becomes the result. The three steps run on the IO dispatcher; a throwing step becomes a
 * failed Result.
 */
internal abstract class BackendUseCase<P, Req, Resp, R>(
    private val dispatchers: CoroutineDispatchers,
) {

    protected abstract fun transformRequest(params: P): Req

    protected abstract suspend fun performRequest(request: Req): Result<Resp>

    protected abstract fun transformResponse(response: Resp): R

    suspend fun execute(params: P): Result<R> = withContext(dispatchers.io) {
        runCatching { transformRequest(params) }
            .mapCatching { request -> performRequest(request).getOrThrow() }
            .mapCatching { response -> transformResponse(response) }
    }
}
