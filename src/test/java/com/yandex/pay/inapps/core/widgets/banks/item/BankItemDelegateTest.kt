/*
 * Robolectric tests for the bank list row delegate, driven through a ListDelegationAdapter so
 * binding follows the adapter path. One view holder is bound to two items in turn, to check that a
 * reused row replaces the old bank's title, subtitle and logo. Clicks are collected in clicked. A
 * second test serves an image from a MockWebServer and waits for it to appear as the logo.
 */
package com.yandex.pay.inapps.core.widgets.banks.item

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.yandex.pay.inapps.core.design.R
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemBankDelegateBinding
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BankItemDelegateTest {

    private val app = RuntimeEnvironment.getApplication()
    private val clicked = mutableListOf<BankItemContract.Item.Id>()
    /**
     * Each click appends the item's Id, so the list records clicks in order.
     */
    private val adapter = ListDelegationAdapter<List<BankItemContract.Item>>(bankItemDelegate { clicked += it })

    @Test
    fun `a row shows its bank, and a recycled row shows and reports the new one`() {
        adapter.items = listOf(
            item("first", logoUrl = null, isSubscribeAvailable = false),
            item("second", logoUrl = "http://127.0.0.1:1/logo.png", isSubscribeAvailable = true),
        )
        // A FrameLayout acts as the parent. The holder made for item 0 is bound again to item 1,
        // which reuses the same row views.
        val holder = adapter.createViewHolder(FrameLayout(app), adapter.getItemViewType(0))
        val row = YpayItemBankDelegateBinding.bind(holder.itemView)

        adapter.bindViewHolder(holder, 0)
        assertEquals("Bank first", row.ypayItemBankTitle.text.toString())
        // With isSubscribeAvailable false the subtitle shows. The second item has it true and
        // hides the subtitle.
        assertEquals(View.VISIBLE, row.ypayItemBankSubtitle.visibility)
        // With no logo URL, the gray circle is set from resources, checked through the shadow's
        // resource id.
        assertEquals(
            R.drawable.ypay_ic_bank_gray_circle,
            shadowOf(row.ypayItemBankLogo.drawable).createdFromResId,
        )

        adapter.bindViewHolder(holder, 1)
        row.ypayItemBankContainerRoot.performClick()
        assertEquals("Bank second", row.ypayItemBankTitle.text.toString())
        assertEquals(View.GONE, row.ypayItemBankSubtitle.visibility)
        // Right after the URL item is bound, the previous placeholder is gone and no image is set
        // yet. Its URL points at an unused local port.
        assertNull(row.ypayItemBankLogo.drawable)
        assertEquals(listOf(BankItemContract.Item.Id("second")), clicked)
    }

    @Test
    fun `a logo URL is loaded into the row`() {
        // The placeholder's raw resource bytes become the response body, so the server returns
        // data the loader can decode.
        val png = Buffer().readFrom(app.resources.openRawResource(R.drawable.ypay_ic_bank_gray_circle))
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody(png))
            adapter.items = listOf(item("first", server.url("/logo.png").toString(), true))
            val holder = adapter.createViewHolder(FrameLayout(app), adapter.getItemViewType(0))
            adapter.bindViewHolder(holder, 0)
            val logo = YpayItemBankDelegateBinding.bind(holder.itemView).ypayItemBankLogo

            // The load completes asynchronously. The loop idles the main looper so posted work
            // runs, checking every 20 ms until a 5 second deadline.
            val deadline = System.currentTimeMillis() + 5_000
            while (logo.drawable == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertTrue(logo.drawable is BitmapDrawable)
            // Confirms that the image was fetched from the server at the bound path.
            assertEquals("/logo.png", server.takeRequest().path)
        }
    }

    private fun item(id: String, logoUrl: String?, isSubscribeAvailable: Boolean) = BankItemContract.Item(
        bankMemberId = BankItemContract.Item.Id(id),
        logoUrl = logoUrl,
        bankName = "Bank $id",
        isSubscribeAvailable = isSubscribeAvailable,
    )
}
