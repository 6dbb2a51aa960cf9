package com.yandex.pay.inapps.core.mvi.usecases

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * A use case that produces a flow. The flow built by [run] runs on the given dispatcher and is
 * collected in the caller's context.
 */
internal abstract class FlowUseCase<P, R>(
    private val dispatcher: CoroutineDispatcher,
) {

    protected abstract fun run(params: P): Flow<R>

    fun execute(params: P): Flow<R> = run(params).flowOn(dispatcher)
}
