package com.yandex.pay.inapps.base.core.models.bankselector

import com.yandex.pay.inapps.base.core.models.banks.AvailablePaymentsBank

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Carries the bank the user picks from the bank list to the payment that waits for it. The last
 * pick is replayed, so a pick made before the payment starts waiting is not lost.
 */
internal class NewSbpBankSelectionBridge {

    private val selection = MutableSharedFlow<AvailablePaymentsBank>(replay = 1)

    val bankSelectionFlow: Flow<AvailablePaymentsBank> = selection

    /**
     * Called by the host after the user picked [bank] (and it was launched).
     */
    fun selectBank(bank: AvailablePaymentsBank) {
        selection.tryEmit(bank)
    }
}
