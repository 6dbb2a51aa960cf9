/*
 * GET description of the split merchant endpoint with no headers or params of its own. Everything
 * else is inherited from Request.
 */
package com.yandex.pay.inapps.core.network.request.merchant

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request

/**
 * The merchant's split data.
 */
internal class GetSplitMerchantDataRequest : Request({ it }) {
    override val requestName: String = "split_merchant_data"
    override val method: RestMethod = RestMethod.GET
    override val requestPath: String = "api/v1/split/merchant"
}
