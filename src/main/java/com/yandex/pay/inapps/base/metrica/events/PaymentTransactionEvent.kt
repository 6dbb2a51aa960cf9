/*
 * Analytics events for creating a transaction and for its error, each with a fixed name and
 * description.
 */
package com.yandex.pay.inapps.base.metrica.events

import com.yandex.pay.inapps.core.analytics.api.Event

/**
 * Events about creating and polling a transaction. None carries extra parameters.
 */
internal sealed class PaymentTransactionEvent(
    override val name: String,
    override val description: String,
) : Event() {

    override val additionalParams: Map<String, String> = emptyMap()

    /**
     * This is an object, so every report shares one instance.
     */
    object TransactionCreating : PaymentTransactionEvent(
        name = "payment_transaction_creating",
        description = "A transaction is being created",
    )

    object TransactionCreationError : PaymentTransactionEvent(
        name = "payment_transaction_creation_error",
        description = "Polling the transaction failed",
    )
}
