/*
 * GET of the public data path. It needs no token and sets no headers or params of its own.
 */
package com.yandex.pay.inapps.core.network.request.publicdata

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request

/**
 * The public data.
 */
internal class GetPublicDataRequest : Request({ it }) {
    override val requestName: String = "public_data"
    override val method: RestMethod = RestMethod.GET
    override val requestPath: String = "api/v1/public_data"
}
