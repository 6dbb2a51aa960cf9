/*
 * Sends payment funnel events for one payment method, as fed by whatever observes the payment's
 * states.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.metrics

import com.yandex.pay.inapps.base.metrica.events.EventPaymentProcess
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState

/**
 * Reports the start and the end of one payment run from the states it goes through.
 */
internal class PaymentProcessFunnel(
    private val metrica: Metrica,
    private val paymentMethod: EventPaymentProcess.PaymentMethod,
) {

    /**
     * Nothing is deduplicated: delivering Initial twice sends Started twice.
     */
    fun onTransactionState(state: TransactionState) {
        when (state) {
            // States other than Initial, Success and Error send nothing.
            TransactionState.Initial -> metrica.send(EventPaymentProcess.Started(paymentMethod))
            is TransactionState.Success -> metrica.send(EventPaymentProcess.Succeeded(paymentMethod))
            is TransactionState.Error -> metrica.send(EventPaymentProcess.Failed(paymentMethod))
            else -> Unit
        }
    }
}
