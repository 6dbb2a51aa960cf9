/*
 * GET description of the pay-button cashback endpoint. Headers and params are left to Request,
 * whose mapping lambda here returns its input.
 */
package com.yandex.pay.inapps.core.network.request.cashback

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request

/**
 * The cashback shown on the pay button.
 */
internal class ButtonCashbackRequest : Request({ it }) {
    override val requestName: String = "button_cashback"
    override val method: RestMethod = RestMethod.GET
    override val requestPath: String = "api/v1/cashback/button"
}
