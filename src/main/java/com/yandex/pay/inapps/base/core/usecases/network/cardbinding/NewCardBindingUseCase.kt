/*
 * Declares no members; NetworkMediationModule provides it from BackendNewCardBindingUseCase.
 */
package com.yandex.pay.inapps.base.core.usecases.network.cardbinding

internal interface NewCardBindingUseCase
