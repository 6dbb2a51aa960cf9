package com.yandex.pay.inapps.base.data.channels.snackbar

import androidx.annotation.StringRes

/**
 * A message for the snackbar of the payment screens.
 */
internal sealed class SnackbarEvent {

    /**
     * Shows the text [res].
     */
    data class Show(@StringRes val res: Int) : SnackbarEvent()
}
