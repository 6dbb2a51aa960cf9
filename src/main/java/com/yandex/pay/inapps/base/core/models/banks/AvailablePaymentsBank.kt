package com.yandex.pay.inapps.base.core.models.banks

import com.yandex.pay.inapps.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.inapps.core.network.models.banks.AvailableBankDto

/**
 * A bank that can take an SBP payment, with what the launcher needs to open it.
 */
internal data class AvailablePaymentsBank(val data: Data) {

    /**
     * A null [isWebClientActive] counts as inactive; without [bankPackageName] only the web
     * client route is tried.
     */
    data class Data(
        val memberId: String,
        val bankName: String,
        val launcherWebClientUrl: String?,
        val isWebClientActive: Boolean?,
        val bankPackageName: String?,
        val launcherScheme: String?,
        val isTokenSubscribeSupported: Boolean,
    )

    /**
     * The payment method recorded in a result state when the user paid through this bank.
     */
    fun toSbpPaymentMethod(): UserPaymentMethod = UserPaymentMethod.SbpBank(
        memberId = data.memberId,
        bankName = data.bankName,
    )

    companion object {
        fun from(dto: AvailableBankDto): AvailablePaymentsBank = AvailablePaymentsBank(
            Data(
                memberId = dto.memberId,
                bankName = dto.memberName,
                launcherWebClientUrl = dto.webClientUrl,
                isWebClientActive = dto.isWebClientActive,
                bankPackageName = dto.bankPackageName,
                launcherScheme = dto.bankScheme,
                isTokenSubscribeSupported = dto.isTokenSubscribeSupported,
            )
        )
    }
}
