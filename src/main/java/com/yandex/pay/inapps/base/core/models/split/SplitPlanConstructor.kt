package com.yandex.pay.inapps.base.core.models.split

/**
 * The split plan a transaction is started with, sent as its constructor id.
 */
internal data class SplitPlanConstructor(val constructorId: String)
