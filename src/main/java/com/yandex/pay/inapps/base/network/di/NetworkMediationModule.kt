/*
 * A Dagger module that binds each card-binding contract to its backend class. Each provider takes
 * the injected backend class and returns it as the interface, so consumers depend only on the
 * interface. The backend classes need only their Inject constructors. The providers sit in the
 * companion object, so Dagger can call them without an instance of the module.
 */
package com.yandex.pay.inapps.base.network.di

import com.yandex.pay.inapps.base.core.usecases.network.cardbinding.CheckCardBindingUseCase
import com.yandex.pay.inapps.base.core.usecases.network.cardbinding.EncryptCardDataUseCase
import com.yandex.pay.inapps.base.core.usecases.network.cardbinding.NewCardBindingUseCase
import com.yandex.pay.inapps.base.core.usecases.network.cardbinding.SyncCardUseCase
import com.yandex.pay.inapps.base.core.usecases.network.cardbinding.VerifyCardBindingUseCase
import com.yandex.pay.inapps.base.network.usecases.cardbinding.BackendCheckCardBindingUseCase
import com.yandex.pay.inapps.base.network.usecases.cardbinding.BackendEncryptCardDataUseCase
import com.yandex.pay.inapps.base.network.usecases.cardbinding.BackendNewCardBindingUseCase
import com.yandex.pay.inapps.base.network.usecases.cardbinding.BackendSyncCardUseCase
import com.yandex.pay.inapps.base.network.usecases.cardbinding.BackendVerifyCardBindingUseCase

import dagger.Module
import dagger.Provides

@Module
internal class NetworkMediationModule {

    /**
     * The JVM names keep the suffix of the module these functions were first compiled in, which the
     * factories beside this file call.
     */
    companion object {
        /**
         * JvmName fixes the JVM method name apart from the Kotlin name. Renaming the Kotlin
         * function keeps that name, but changing the annotation breaks callers that use the old
         * JVM name.
         */
        @Provides
        @JvmName("providesCheckCardBindingUseCase\$base_release")
        internal fun providesCheckCardBindingUseCase(
            backendUseCase: BackendCheckCardBindingUseCase
        ): CheckCardBindingUseCase = backendUseCase

        /**
         * Neither this provider nor the backend class has a scope, so each injection gets a new
         * BackendEncryptCardDataUseCase.
         */
        @Provides
        @JvmName("providesEncryptCardDataUseCase\$base_release")
        internal fun providesEncryptCardDataUseCase(
            backendUseCase: BackendEncryptCardDataUseCase
        ): EncryptCardDataUseCase = backendUseCase

        /**
         * This follows the same pattern; the return type alone decides which contract Dagger
         * binds.
         */
        @Provides
        @JvmName("providesNewCardBindingUseCase\$base_release")
        internal fun providesNewCardBindingUseCase(
            backendUseCase: BackendNewCardBindingUseCase
        ): NewCardBindingUseCase = backendUseCase

        @Provides
        @JvmName("providesSyncCardUseCase\$base_release")
        internal fun providesSyncCardUseCase(
            backendUseCase: BackendSyncCardUseCase
        ): SyncCardUseCase = backendUseCase

        @Provides
        @JvmName("providesVerifyCardBindingUseCase\$base_release")
        internal fun providesVerifyCardBindingUseCase(
            backendUseCase: BackendVerifyCardBindingUseCase
        ): VerifyCardBindingUseCase = backendUseCase
    }
}
