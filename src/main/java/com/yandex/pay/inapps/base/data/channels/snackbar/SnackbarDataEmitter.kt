package com.yandex.pay.inapps.base.data.channels.snackbar

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import javax.inject.Inject

/**
 * Carries snackbar messages from the view models to the screen that shows them. Messages wait in
 * order until the screen collects them; each is shown once.
 */
internal class SnackbarDataEmitter @Inject constructor() {

    private val channel = Channel<SnackbarEvent>(Channel.UNLIMITED)

    val snackbarDataFlow: Flow<SnackbarEvent> = channel.receiveAsFlow()

    suspend fun emitSnackbarData(event: SnackbarEvent) {
        channel.send(event)
    }
}
