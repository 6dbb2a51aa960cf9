package com.yandex.pay.inapps.core.mvi.components

import javax.inject.Inject

/**
 * Settings of a screen's store. The store needs none yet.
 */
internal class StoreConfig @Inject constructor()
