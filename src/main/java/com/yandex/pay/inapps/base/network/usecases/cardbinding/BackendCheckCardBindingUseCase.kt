/*
 * Backend class of CheckCardBindingUseCase with no members; NetworkMediationModule provides it
 * through its Inject constructor.
 */
package com.yandex.pay.inapps.base.network.usecases.cardbinding

import com.yandex.pay.inapps.base.core.usecases.network.cardbinding.CheckCardBindingUseCase
import javax.inject.Inject

internal class BackendCheckCardBindingUseCase @Inject constructor() : CheckCardBindingUseCase
