/*
 * Backend class of EncryptCardDataUseCase with no members; NetworkMediationModule provides it by
 * injection.
 */
package com.yandex.pay.inapps.base.network.usecases.cardbinding

import com.yandex.pay.inapps.base.core.usecases.network.cardbinding.EncryptCardDataUseCase
import javax.inject.Inject

internal class BackendEncryptCardDataUseCase @Inject constructor() : EncryptCardDataUseCase
