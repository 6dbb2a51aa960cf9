package com.yandex.pay.inapps.base.presentation.views.cardbinding.contract

/**
 * The security code as typed.
 */
@JvmInline
internal value class Cvv(val value: String)
