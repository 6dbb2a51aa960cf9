package com.yandex.pay.inapps.base.presentation.views.cardbinding.contract

/**
 * The card number as typed; it may hold the spaces of formatting.
 */
@JvmInline
internal value class CardNumber(val value: String)
