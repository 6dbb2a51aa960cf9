package com.yandex.pay.inapps.core.mvi.components

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The current state of a screen and the queue of its side effects. Side effects are buffered until
 * the screen collects them, and each reaches one collector, in the order they were sent.
 */
internal class Store<S, SE>(initialState: S) {

    internal val mutableStateFlow = MutableStateFlow(initialState)

    val stateFlow: StateFlow<S> = mutableStateFlow.asStateFlow()

    internal val sideEffectChannel = Channel<SE>(Channel.UNLIMITED)

    val sideEffectFlow: Flow<SE> = sideEffectChannel.receiveAsFlow()
}
