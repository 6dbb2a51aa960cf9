package com.yandex.pay.inapps.core.di.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Factories that the DI graph gives the screens for their view models.
 */
internal interface IViewModelFactory {

    /**
     * Creates a view model that reads its arguments from [SavedStateHandle].
     */
    interface ISavedStateHandleViewModelFactory<VM : ViewModel> {
        fun create(savedStateHandle: SavedStateHandle): VM
    }
}
