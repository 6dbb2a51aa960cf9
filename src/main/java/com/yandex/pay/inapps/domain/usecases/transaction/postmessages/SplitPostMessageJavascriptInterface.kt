package com.yandex.pay.inapps.domain.usecases.transaction.postmessages

import android.webkit.JavascriptInterface
import com.yandex.pay.inapps.core.network.serializer.Serializer
import com.yandex.pay.inapps.domain.usecases.transaction.postmessages.models.SplitPostMessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Given to the split payment page as a JavaScript interface. The flow starts with null and then
 * holds the page's last readable message; a message that cannot be decoded is dropped.
 */
internal class SplitPostMessageJavascriptInterface(
    private val serializer: Serializer,
) {

    private val messages = MutableStateFlow<SplitPostMessage?>(null)

    fun getSplitMessageFlow(): Flow<SplitPostMessage?> = messages

    @JavascriptInterface
    fun postMessage(message: String) {
        runCatching { serializer.decodeFromJson<SplitPostMessage>(message) }
            .onSuccess { messages.value = it }
    }
}
