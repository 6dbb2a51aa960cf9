package com.yandex.pay.inapps.base.core.repositories.operations

import javax.inject.Inject

/**
 * Handed to transaction polling; nothing in the SDK reads from it yet.
 */
internal class OperationsRepository @Inject constructor()
