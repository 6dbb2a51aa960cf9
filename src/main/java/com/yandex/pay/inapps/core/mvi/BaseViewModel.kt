package com.yandex.pay.inapps.core.mvi

import androidx.lifecycle.ViewModel
import com.yandex.pay.inapps.core.mvi.components.Store
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter

/**
 * Base of the screens' view models: holds the [store] with the screen state [S] and the one-shot
 * side effects [SE] that the screen collects.
 */
internal abstract class BaseViewModel<S, SE>(
    initialState: S,
    storeConfig: StoreConfig,
    baseRouter: FullscreenRouter,
) : ViewModel() {

    val store: Store<S, SE> = Store(initialState)

    /**
     * The screen leaves on back; the base keeps nothing that back has to undo. Screens override
     * this to stop their own work first.
     */
    open fun onBackPressed() = Unit
}
