/*
 * Declares no members; ConnectionProviderImpl implements it together with NetworkConnection.
 */
package com.yandex.pay.inapps.core.network.connectivity

internal interface NetworkConnectionObserver
