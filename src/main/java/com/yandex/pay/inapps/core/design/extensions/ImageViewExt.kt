package com.yandex.pay.inapps.core.design.extensions

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.net.URL
import kotlin.concurrent.thread

/**
 * Shows [source]: an Int is a drawable resource id, anything else an image URL. The URL is read off
 * the main thread and its bitmap set on the main thread, only if the view still shows the same
 * source by then (a recycled row may have been bound to another one); a failed load leaves the view
 * empty.
 */
internal fun ImageView.loadImage(source: Any) {
    tag = source
    when (source) {
        is Int -> setImageResource(source)
        else -> {
            setImageDrawable(null)
            thread {
                val bitmap = runCatching {
                    URL(source.toString()).openStream().use(BitmapFactory::decodeStream)
                }.getOrNull()
                Handler(Looper.getMainLooper()).post {
                    if (tag == source && bitmap != null) setImageBitmap(bitmap)
                }
            }
        }
    }
}
