/*
 * Bank list item model: member id, optional logo URL, name and subscribe availability.
 */
package com.yandex.pay.inapps.core.widgets.banks.item

internal interface BankItemContract {
    data class Item(
        val bankMemberId: Id,
        val logoUrl: String?,
        val bankName: String,
        val isSubscribeAvailable: Boolean
    ) : BankItemContract {
        /**
         * Keeps the member id apart from plain strings.
         */
        @JvmInline
        value class Id(val value: String)
    }
}
