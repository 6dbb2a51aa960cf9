package com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils

import android.text.Editable
import com.yandex.pay.inapps.core.utils.ext.appendSymbolIfNeed
import javax.inject.Inject

/**
 * Keeps the expiry field in the form MM/YY while the user types.
 */
internal class ExpirationDateFormatter @Inject constructor() {

    /**
     * When text was added past the month, puts '/' after the month: "123" becomes "12/3". Deletions
     * are left alone, so the user can erase the slash.
     */
    fun formatContent(editable: Editable, changeWasAddition: Boolean) {
        if (!changeWasAddition || editable.length <= SLASH_INDEX) return
        val text = editable.toString()
        val formatted = text.appendSymbolIfNeed(SLASH, SLASH_INDEX)
        if (formatted != text) editable.replace(0, editable.length, formatted)
    }

    private companion object {
        const val SLASH = '/'
        const val SLASH_INDEX = 2
    }
}
