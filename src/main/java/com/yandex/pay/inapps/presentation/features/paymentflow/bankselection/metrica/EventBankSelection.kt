/*
 * Defines the analytics events for the bank selection screen. Each subtype fixes its event name
 * and a Russian description. Only BankLaunched carries extra parameters.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.bankselection.metrica

import com.yandex.pay.inapps.core.analytics.api.Event

internal sealed class EventBankSelection(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    override val description: String,
) : Event() {

    object ShowScreen : EventBankSelection(
        name = "bank_selection_show_screen",
        description = "Пользователь увидел экран выбора банков"
    )

    object BankSelected : EventBankSelection(
        name = "bank_selection_bank_selected",
        description = "Пользователь выбрал банк"
    )

    /**
     * is_launched is sent as "true" or "false", and a null schema is sent as an empty string, so
     * both keys are always present.
     */
    data class BankLaunched(
        val launched: Boolean,
        val launchedSchema: String?,
    ) : EventBankSelection(
        name = "bank_selection_bank_launched",
        additionalParams = mapOf(
            "is_launched" to launched.toString(),
            "schema" to launchedSchema.orEmpty()
        ),
        description = "Запуск выбранного банка"
    )
}
