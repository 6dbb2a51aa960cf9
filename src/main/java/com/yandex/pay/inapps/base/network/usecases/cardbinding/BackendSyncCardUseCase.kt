/*
 * Backend class of SyncCardUseCase with no members; NetworkMediationModule provides it by
 * injection.
 */
package com.yandex.pay.inapps.base.network.usecases.cardbinding

import com.yandex.pay.inapps.base.core.usecases.network.cardbinding.SyncCardUseCase
import javax.inject.Inject

internal class BackendSyncCardUseCase @Inject constructor() : SyncCardUseCase
