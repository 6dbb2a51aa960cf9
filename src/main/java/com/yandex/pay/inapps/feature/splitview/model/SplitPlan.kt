package com.yandex.pay.inapps.feature.splitview.model

/**
 * A split plan the user chose; [constructorId] names it to the backend.
 */
internal data class SplitPlan(val constructorId: String)
