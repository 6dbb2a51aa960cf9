/*
 * POST to the payment sheet validation path with body encoding. It takes no token and sets no
 * headers or params, so it goes out with whatever Request supplies.
 */
package com.yandex.pay.inapps.core.network.request.paytoken

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding

/**
 * Validates a payment sheet.
 */
internal class ValidatePaymentSheetRequest : Request({ it }) {
    override val requestName: String = "validate_payment_sheet"
    override val method: RestMethod = RestMethod.POST
    override val requestPath: String = "api/v1/payment_sheet/validate"
    override val requestEncoding: RequestEncoding = RequestEncoding.Body
}
