/*
 * Analytics events for the start, success and failure of a payment, each tagged with its payment
 * method. Every subclass fixes its name and description and passes a method, which the base turns
 * into one parameter.
 */
package com.yandex.pay.inapps.base.metrica.events

import com.yandex.pay.inapps.core.analytics.api.Event

/**
 * The steps of one payment, each with the payment method.
 */
internal sealed class EventPaymentProcess(
    override val name: String,
    paymentMethod: PaymentMethod,
    override val description: String,
) : Event() {

    /**
     * This uses the enum constant's name, so SBP gives payment_method = "SBP" and renaming a
     * constant changes what is reported.
     */
    override val additionalParams: Map<String, String> = mapOf("payment_method" to paymentMethod.name)

    enum class PaymentMethod {
        CARD,
        SBP,
    }

    class Started(paymentMethod: PaymentMethod) : EventPaymentProcess(
        name = "payment_process_started",
        paymentMethod = paymentMethod,
        description = "The payment started",
    )

    class Succeeded(paymentMethod: PaymentMethod) : EventPaymentProcess(
        name = "payment_process_succeeded",
        paymentMethod = paymentMethod,
        description = "The payment succeeded",
    )

    class Failed(paymentMethod: PaymentMethod) : EventPaymentProcess(
        name = "payment_process_failed",
        paymentMethod = paymentMethod,
        description = "The payment failed",
    )
}
