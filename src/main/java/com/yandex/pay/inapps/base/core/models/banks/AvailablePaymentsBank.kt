package com.yandex.pay.inapps.base.core.models.banks

import com.yandex.pay.inapps.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.inapps.core.network.models.banks.AvailableBankDto

/**
 * A bank that can take an SBP payment, with what the launcher needs to open it.
 */
internal data class AvailablePaymentsBank(val data: Data) {

    /**
     * A bank as the available-banks list gives it.
     */
    constructor(dto: AvailableBankDto) : this(
        Data(
            launcherWebClientUrl = dto.webClientUrl,
            isWebClientActive = dto.isWebClientActive,
            bankPackageName = dto.bankPackageName,
            launcherScheme = dto.bankScheme,
        )
    )

    /**
     * A null [isWebClientActive] counts as inactive; without [bankPackageName] only the web
     * client route is tried.
     */
    data class Data(
        val launcherWebClientUrl: String?,
        val isWebClientActive: Boolean?,
        val bankPackageName: String?,
        val launcherScheme: String?,
    )

    /**
     * The payment method recorded in a result state when the user paid through this bank.
     */
    fun toSbpPaymentMethod(): UserPaymentMethod = UserPaymentMethod.SbpBank
}
