/*
 * Fixed GET description of the SBP bank list endpoint. It sets no headers or params of its own, so
 * those come from Request unchanged.
 */
package com.yandex.pay.inapps.core.network.request.banks

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request

/**
 * The banks an SBP payment can go through.
 */
internal class AvailablePaymentsBanksRequest : Request({ it }) {
    override val requestName: String = "available_banks"
    override val method: RestMethod = RestMethod.GET
    override val requestPath: String = "api/v1/sbp/banks"
}
