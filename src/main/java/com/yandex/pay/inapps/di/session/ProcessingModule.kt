/*
 * Exposes the backend start and check transaction use cases as their interface types.
 * SessionComponent calls these companion functions directly rather than through Dagger.
 */
package com.yandex.pay.inapps.di.session

import com.yandex.pay.inapps.domain.usecases.transaction.usecases.CheckTrxUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.StartTrxUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend.BackendCheckTrxUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend.BackendStartTrxUseCase

import dagger.Module
import dagger.Provides

/**
 * Binds the transaction use cases to their backend implementations.
 */
@Module
internal class ProcessingModule {

    companion object {
        /**
         * Returns its argument unchanged, typed as the interface, so callers see only
         * CheckTrxUseCase.
         */
        @Provides
        fun providesCheckTrxUseCase(backendUseCase: BackendCheckTrxUseCase): CheckTrxUseCase = backendUseCase

        @Provides
        fun providesStartTrxUseCase(backendUseCase: BackendStartTrxUseCase): StartTrxUseCase = backendUseCase
    }
}
