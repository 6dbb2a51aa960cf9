package com.yandex.pay.inapps.core.widgets.buttons

/**
 * The main action button of a screen.
 */
internal class MainButtonStateView {

    /**
     * LOADING shows progress while the action runs; the button takes no clicks then.
     */
    enum class State { ENABLED, DISABLED, LOADING }
}
