/*
 * Backend class of NewCardBindingUseCase with no members; NetworkMediationModule provides it by
 * injection.
 */
package com.yandex.pay.inapps.base.network.usecases.cardbinding

import com.yandex.pay.inapps.base.core.usecases.network.cardbinding.NewCardBindingUseCase
import javax.inject.Inject

internal class BackendNewCardBindingUseCase @Inject constructor() : NewCardBindingUseCase
