/*
 * Builds a list adapter delegate that inflates a bank row and binds a BankItemContract.Item to it.
 * Each bind sets the title, shows the subtitle only when subscribing is unavailable, loads the
 * logo, and routes row taps to the caller's handler by the bank's member id.
 */
package com.yandex.pay.inapps.core.widgets.banks.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.inapps.core.design.R
import com.yandex.pay.inapps.core.design.extensions.loadImage
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemBankDelegateBinding

internal fun bankItemDelegate(
    cardSelectionHandler: (BankItemContract.Item.Id) -> Unit
) = adapterDelegateViewBinding<BankItemContract.Item, BankItemContract.Item, YpayItemBankDelegateBinding>(
    viewBinding = { layoutInflater: LayoutInflater, parent: ViewGroup ->
        YpayItemBankDelegateBinding.inflate(layoutInflater, parent, false)
    }
) {
    bind {
        with(binding) {
            // The listener is set again on every bind, so a recycled row reports the item it
            // currently shows.
            ypayItemBankContainerRoot.setOnClickListener {
                cardSelectionHandler.invoke(item.bankMemberId)
            }
            ypayItemBankSubtitle.visibility = if (!item.isSubscribeAvailable) View.VISIBLE else View.GONE
            ypayItemBankTitle.text = item.bankName
            // Fall back to the placeholder logo when the bank has no logo URL
            ypayItemBankLogo.loadImage(item.logoUrl ?: R.drawable.ypay_ic_bank_gray_circle)
        }
    }
}
