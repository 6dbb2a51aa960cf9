package com.yandex.pay.inapps.core.navigation.fullscreen

import javax.inject.Inject

/**
 * Navigation of the full-screen payment flow, handed to each screen's view model.
 */
internal class FullscreenRouter @Inject constructor()
