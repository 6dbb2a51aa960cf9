/*
 * Backend class of VerifyCardBindingUseCase with no members; NetworkMediationModule provides it
 * through its Inject constructor.
 */
package com.yandex.pay.inapps.base.network.usecases.cardbinding

import com.yandex.pay.inapps.base.core.usecases.network.cardbinding.VerifyCardBindingUseCase
import javax.inject.Inject

internal class BackendVerifyCardBindingUseCase @Inject constructor() : VerifyCardBindingUseCase
