/*
 * Holds one scope on the main dispatcher. Because of the SupervisorJob, a failing child coroutine
 * does not cancel its siblings or the scope.
 */
package com.yandex.pay.inapps.core.utils.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import javax.inject.Inject

class CoroutineScopes @Inject constructor() {
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
