package com.yandex.pay.inapps.core.network.connectivity

import android.content.Context

/**
 * Serves both connectivity interfaces from one instance.
 */
internal class ConnectionProviderImpl(
    context: Context
) : NetworkConnection, NetworkConnectionObserver
