package com.yandex.pay.inapps.core.mvi.components

import androidx.lifecycle.viewModelScope
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import kotlinx.coroutines.launch

/**
 * The receiver of an [intent] block: it gives the block [reducer] and [sideEffect].
 */
internal class IntentContext<S, SE>(internal val store: Store<S, SE>)

/**
 * The receiver of a [reducer] block: [state] is the state before the change.
 */
internal class ReducerScope<S>(val state: S)

/**
 * Launches [block] on the view model's scope (the main thread) and returns at once.
 */
internal fun <S, SE> BaseViewModel<S, SE>.intent(block: suspend IntentContext<S, SE>.() -> Unit) {
    viewModelScope.launch { IntentContext(store).block() }
}

/**
 * Replaces the state with the one [reduce] returns. The new state is in the store when this returns.
 */
internal fun <S, SE> IntentContext<S, SE>.reducer(reduce: ReducerScope<S>.() -> S) {
    store.mutableStateFlow.value = ReducerScope(store.mutableStateFlow.value).reduce()
}

/**
 * Queues [sideEffect] for the screen, after those sent before it.
 */
internal suspend fun <S, SE> IntentContext<S, SE>.sideEffect(sideEffect: SE) {
    store.sideEffectChannel.send(sideEffect)
}
