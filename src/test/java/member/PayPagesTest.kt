/*
 * Tests the pay and web pages against the test server the StandInTest base runs. The pay page
 * loads three SKUs, preselects the middle one and records events on the server as "email|n|source"
 * strings: one on opening, another on buying. Buying first places a server order and then hands
 * off to Play billing, which fails under Robolectric. Without an order, the purchase ends as
 * cancelled. When the pay channel is "3", buying opens WebActivity with a pay URL and a tag
 * instead, and closing that page makes the pay flow ask the server again.
 */
package member

import account.EMAIL
import account.StandInTest
import account.commonDialog
import account.idle
import account.nextStarted
import account.open
import account.waitUntil
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.dialog2.AddMoreDialog
import app.payment.PaymentManager
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.ui.mine.BenefitActivity
import com.ellerix.watransfer.ui.mine.PayActivity
import com.ellerix.watransfer.ui.web.WebActivity
import com.ellerix.watransfer.utils.SpUtils
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PayPagesTest : StandInTest() {
    /**
     * Read through a getter each time, so it always returns the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Every pay page here is opened with source MINE_PAY, which shows up in the server's event
     * strings.
     */
    private fun openPay(): PayActivity =
        open<PayActivity>(Intent(app, PayActivity::class.java).putExtra("EXTRA_SOURCE", "MINE_PAY")).get()

    @Test
    fun payPageListsSkusAndPlayBillingFailureIsShown() {
        signUp()
        val pay = openPay()
        val rv = pay.binding.rvProduct
        // Waits for the three SKU rows and for the opening event, both of which arrive
        // asynchronously.
        waitUntil { rv.childCount == 3 && "$EMAIL|1|MINE_PAY" in server.events }
        assertEquals(1, pay.skuAdapter.selectedPosition) // the popular SKU is preselected
        val names = List(3) { rv.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
        // Only the part after "- " is compared, so any prefix on the names is ignored.
        assertEquals(listOf("1 Month", "1 Year", "Lifetime"), names.map { it.substringAfter("- ") })
        assertEquals("$9.99", rv.getChildAt(0).findViewById<TextView>(R.id.tv_price).text.toString())
        rv.getChildAt(0).performClick()
        assertEquals(0, pay.skuAdapter.selectedPosition)

        pay.binding.btnBuyNow.performClick() // order on the stand-in, then Play billing, which Robolectric does not serve
        waitUntil { ShadowToast.getTextOfLatestToast() == "Purchase failed, please try again" }
        // One order was placed even though billing failed.
        assertEquals(1L, server.orderCount(EMAIL))
        waitUntil { "$EMAIL|2|MINE_PAY" in server.events } // the buy event is sent on its own, beside the order
        assertFalse(pay.isFinishing || SpUtils.User.isMember)
        // With the server down no order can be made, and the purchase ends as cancelled rather
        // than failed.
        server.down = true
        pay.binding.btnBuyNow.performClick() // no order -> cancelled
        waitUntil { ShadowToast.getTextOfLatestToast() == "Purchase canceled" }
        pay.binding.ivBack.performClick()
        assertTrue(pay.isFinishing)

        // A page opened while the server is down shows the network error and lists no SKUs.
        val failed = openPay()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Network error! Please check the network" }
        assertEquals(0, failed.skuAdapter.itemCount)
    }

    @Test
    fun webPaySendsItsTagWhenTheWebPageCloses() {
        signUp()
        SpUtils.User.payChannel = "3" // a non-Play channel on record: buying goes through the web page
        val pay = openPay()
        waitUntil { pay.binding.rvProduct.childCount == 3 }
        pay.binding.btnBuyNow.performClick()
        var started: Intent? = null
        // Polls until an intent was started. The also block keeps the intent, since each
        // nextStarted call pops it from the queue.
        waitUntil { nextStarted()?.also { started = it } != null }
        val intent = started!!
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        assertEquals("TAG_SUBS", intent.getStringExtra("EXTRA_ICART_PAY"))
        val url = intent.getStringExtra("Url")!!
        // The URL is built on the server's base URL, with the SKU id and currency as query
        // parameters.
        assertTrue(url.startsWith(server.url() + "pay?sku_id=102&currency=USD"))

        val web = open<WebActivity>(intent)
        assertEquals(url, shadowOf(web.get().binding.webView).lastLoadedUrl)
        // Recreating the web page must not count as closing it.
        web.recreate()
        repeat(20) { idle(); Thread.sleep(10) }
        assertNull(ShadowToast.getTextOfLatestToast()) // recreation sends nothing
        web.get().binding.ivBack.performClick() // ClickDispatcher 18
        assertTrue(web.get().isFinishing)
        // Driving the lifecycle through to destroy lets the pay flow continue with the tag.
        web.pause().stop().destroy()
        // the pay page wakes up, asks the server again and finds no membership
        waitUntil { ShadowToast.getTextOfLatestToast() == "Purchase failed, please try again" }
        // One free permit shows that the pay lock was released once the flow ended.
        assertEquals(1, PaymentManager.payLock.availablePermits())
        assertFalse(SpUtils.User.isMember)
    }

    @Test
    fun webStorePlanIsRenewedAndExtendedOnTheWebPage() { // the channel comes from the server's member info and permissions
        signUp()
        // Granting with pay channel 3 puts the web channel into the member info, so the benefit
        // page picks web payment without a local setting.
        grant("102", payChannel = 3)
        grant("103", payChannel = 3)
        val page = Robolectric.buildActivity(BenefitActivity::class.java).setup().get()
        val rv = page.binding.rv
        waitUntil { rv.childCount == 2 && page.binding.srl.state == RefreshState.None }
        val (year, life) = List(2) { rv.getChildAt(it) }
        year.findViewById<View>(R.id.view_hint).performClick()
        idle()
        // The hint text depends on the channel; this is the web-store one.
        assertEquals(page.getString(R.string.icart_subscribe_hint), page.commonDialog()!!.binding!!.tvContent.text.toString())
        page.commonDialog()!!.binding!!.btnPositive.performClick()

        // Waits for the started web intent and checks its tag and SKU. It then opens and closes
        // that page and waits for the new toast.
        fun payOnTheWeb(tag: String, sku: String) {
            var started: Intent? = null
            waitUntil { nextStarted()?.also { started = it } != null }
            assertEquals(tag, started!!.getStringExtra("EXTRA_ICART_PAY"))
            assertTrue(started!!.getStringExtra("Url")!!.startsWith(server.url() + "pay?sku_id=$sku&currency=USD"))
            // Counts the toasts first, so the wait needs a new one.
            val toasts = ShadowToast.shownToastCount()
            open<WebActivity>(started!!).apply { get().binding.ivBack.performClick() }.pause().stop().destroy()
            waitUntil { ShadowToast.shownToastCount() > toasts } // nothing was paid on the web page
        }
        life.findViewById<View>(R.id.btn_renew_1).performClick()
        payOnTheWeb("TAG_RENEW", "103")
        year.findViewById<View>(R.id.btn_add_more).performClick()
        idle()
        val addMore = page.supportFragmentManager.findFragmentByTag(AddMoreDialog::class.java.canonicalName) as AddMoreDialog
        waitUntil { addMore.binding.rv.childCount == 1 }
        addMore.binding.rv.getChildAt(0).performClick()
        addMore.binding.btnBuy.performClick()
        payOnTheWeb("TAG_ADD_MORE", "201")
        assertEquals(2L, server.orderCount(EMAIL)) // the web store takes no order from the app
    }

    @Test
    fun webPageShowsItsTitleAndNeedsAUrl() {
        // The Title extra is shown in the page's title view.
        val web = open<WebActivity>(Intent(app, WebActivity::class.java).putExtra("Url", server.url() + "terms").putExtra("Title", "Terms"))
        assertEquals("Terms", web.get().binding.tvTitle.text.toString())
        web.get().binding.ivBack.performClick()
        web.pause().stop().destroy()
        idle()
        // tryReceive gives a failure result when the channel holds nothing.
        assertTrue(PaymentManager.resultChannel.tryReceive().isFailure) // no pay tag, nothing sent
        // Without a Url extra, the page is finishing as soon as it opens.
        assertTrue(open<WebActivity>(Intent(app, WebActivity::class.java)).get().isFinishing)
    }
}
