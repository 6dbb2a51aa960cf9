package com.yandex.pay.inapps.core.analytics.api

/**
 * An analytics event, sent through Metrica.
 */
abstract class Event {
    abstract val name: String
    abstract val additionalParams: Map<String, String>
    abstract val description: String
}
