/*
 * Body-encoded POST to the redirect path. The class takes no arguments, so any body comes from
 * Request's params and no token header is added.
 */
package com.yandex.pay.inapps.core.network.request.redirect

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding

/**
 * Creates a redirect id.
 */
internal class CreateRedirectIdRequest : Request({ it }) {
    override val requestName: String = "create_redirect_id"
    override val method: RestMethod = RestMethod.POST
    override val requestPath: String = "api/v1/redirect"
    override val requestEncoding: RequestEncoding = RequestEncoding.Body
}
