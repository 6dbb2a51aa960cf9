/*
 * GET of the payment URL meta info path, sent without a token. Its headers and params are those of
 * Request.
 */
package com.yandex.pay.inapps.core.network.request.redirect

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request

/**
 * The meta info of a payment URL.
 */
internal class GetPaymentUrlMetaInfoRequest : Request({ it }) {
    override val requestName: String = "payment_url_meta_info"
    override val method: RestMethod = RestMethod.GET
    override val requestPath: String = "api/v1/payment_url/meta_info"
}
