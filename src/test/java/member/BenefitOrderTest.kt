/*
 * Drives the benefits and orders pages against the test server that the StandInTest base provides,
 * together with its signUp, grant and waitUntil helpers. The benefits test grants two rights and
 * waits for two rows and a settled refresh layout. It then checks each row's text and buttons, the
 * hint dialog, a renew that places an order before billing fails, and the add-more dialog, whose
 * purchase also places an order and fails. The orders test starts empty, then pages through 21
 * granted orders, 20 per page. It checks that failed load-more and refresh calls keep the list,
 * and that a refresh starts again from page one.
 */
package member

import account.EMAIL
import account.StandInTest
import account.commonDialog
import account.idle
import account.waitUntil
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import app.dialog2.AddMoreDialog
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.ui.mine.BenefitActivity
import com.ellerix.watransfer.ui.mine.OrderActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BenefitOrderTest : StandInTest() {
    /**
     * Reads a child TextView's text as a String for plain equality checks.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun benefitsShowPermissionsRenewAndAddMore() {
        signUp()
        grant("102")
        grant("103")
        val page = Robolectric.buildActivity(BenefitActivity::class.java).setup().get()
        val rv = page.binding.rv
        // Waits for both rows and for the refresh layout to go idle, so no later load rebinds the
        // rows while they are being read.
        waitUntil { rv.childCount == 2 && page.binding.srl.state == RefreshState.None }
        assertEquals("My Benefits", page.binding.customToolbar.tvTitle.text.toString())
        assertEquals(GONE, page.binding.includeEmpty.root.visibility)
        // The rows appear in the order the rights were granted.
        val (year, life) = List(2) { rv.getChildAt(it) }
        assertEquals(listOf("WhatsApp Transfer - 1 Year", "Status: Active", "Device: 2 / 2"),
            listOf(R.id.tv_name, R.id.tv_status, R.id.tv_device_num).map { year.text(it) })
        // The first row shows the hint and add-more buttons and hides renew.
        assertEquals(listOf(VISIBLE, VISIBLE, GONE), listOf(R.id.view_hint, R.id.btn_add_more, R.id.btn_renew_1).map { year.findViewById<View>(it).visibility })
        assertEquals(listOf("WhatsApp Transfer - Lifetime", "Status: Cancelled", "Device: 3 / 3"),
            listOf(R.id.tv_name, R.id.tv_status, R.id.tv_device_num).map { life.text(it) })
        // The second row hides the hint and shows renew.
        assertEquals(listOf(GONE, VISIBLE), listOf(R.id.view_hint, R.id.btn_renew_1).map { life.findViewById<View>(it).visibility })

        year.findViewById<View>(R.id.view_hint).performClick() // ActionClickListener 1
        idle()
        assertEquals(page.getString(R.string.google_subscribe_hint), page.commonDialog()!!.binding!!.tvContent.text.toString())
        page.commonDialog()!!.binding!!.btnPositive.performClick()
        idle()
        assertNull(page.commonDialog())

        life.findViewById<View>(R.id.btn_renew_1).performClick() // renew: order, then Play billing fails
        // Waits for one toast and for the page's dialog to be gone; != true also accepts a null
        // dialog.
        waitUntil { ShadowToast.shownToastCount() == 1 && page.dialog?.isShowing != true }
        assertEquals(3L, server.orderCount(EMAIL)) // two granted + the renew order

        year.findViewById<View>(R.id.btn_add_more).performClick() // HistoryActionClickListener 3
        idle()
        // The dialog is found by its class's canonical name, which is the tag it is shown with.
        val addMore = page.supportFragmentManager.findFragmentByTag(AddMoreDialog::class.java.canonicalName) as AddMoreDialog
        val plans = addMore.binding.rv
        waitUntil { plans.childCount == 1 }
        assertEquals("Add 1 device" to "$4.99", plans.getChildAt(0).text(R.id.tv_name) to plans.getChildAt(0).text(R.id.tv_price))
        plans.getChildAt(0).performClick() // HistoryActionClickListener 1
        // Clicking the only plan selects position 0, which the buy button then uses.
        assertEquals(0, addMore.adapter.selectedPosition)
        addMore.binding.btnBuy.performClick() // ClickListener 2 -> startBuy
        waitUntil { ShadowToast.getTextOfLatestToast() == "Purchase failed, please try again" }
        // The buy adds a fourth order even though the purchase fails. The dialog stays added
        // afterwards.
        assertEquals(4L, server.orderCount(EMAIL))
        assertTrue(addMore.isAdded)
        addMore.binding.btnNoBuy.performClick() // ClickDispatcher 1
        idle()
        assertNull(page.supportFragmentManager.findFragmentByTag(AddMoreDialog::class.java.canonicalName))
        page.binding.customToolbar.ivBack.performClick() // ClickDispatcher 7
        assertTrue(page.isFinishing)
    }

    /**
     * Waits until the refresh layout is idle, so the next autoLoadMore or autoRefresh call is not
     * refused as busy.
     */
    private fun SmartRefreshLayout.settle() = waitUntil { state == RefreshState.None }

    @Test
    fun ordersRefreshLoadMoreEmptyAndFailures() {
        signUp()
        var page = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        waitUntil { page.viewModel.pageState.value!!.state == 6 } // NO_DATA
        assertEquals(VISIBLE, page.binding.includeEmpty.root.visibility)
        assertEquals("My Orders", page.binding.customToolbar.tvTitle.text.toString())

        // 21 orders make one full page of 20 plus a second page holding one.
        repeat(21) { server.grant(EMAIL, "101") }
        // A new page is built so that its first load sees the orders.
        page = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        val srl = page.binding.srl
        fun count() = page.binding.rv.adapter!!.itemCount
        waitUntil { count() > 0 }
        srl.settle()
        assertEquals(GONE, page.binding.includeEmpty.root.visibility)
        val row = page.binding.rv.getChildAt(0)
        // Values are compared exactly as the row renders them, leading space included.
        assertEquals(listOf(" 1 Month", "9.99 USD"), listOf(R.id.tv_sku_name, R.id.tv_amount).map { row.text(it) })
        assertTrue(row.text(R.id.tv_order_no).startsWith("WT"))
        assertNotNull(row.findViewById<android.widget.ImageView>(R.id.iv).drawable)
        // Only the first page of 20 is loaded so far.
        assertEquals(20, count())

        server.down = true
        // autoLoadMore returns true when a load starts. With the server down the load fails and
        // shows one toast.
        assertTrue(srl.autoLoadMore())
        waitUntil { ShadowToast.shownToastCount() == 1 }
        srl.settle()
        assertEquals(20, count()) // a failed load-more keeps the list
        server.down = false
        assertTrue(srl.autoLoadMore())
        waitUntil { count() == 21 }
        srl.settle()
        assertFalse(srl.autoLoadMore()) // last page reached: no more data
        assertTrue(srl.autoRefresh())
        waitUntil { count() == 20 } // a refresh starts again at page 1
        srl.settle()
        server.down = true
        // Counts the toasts before the refresh, so the wait needs a new one even if its text
        // repeats an earlier toast.
        val toasts = ShadowToast.shownToastCount()
        assertTrue(srl.autoRefresh())
        waitUntil { ShadowToast.shownToastCount() > toasts }
        assertEquals("Network error! Please check the network", ShadowToast.getTextOfLatestToast())
        assertEquals(20, count()) // a failed refresh keeps the list
        page.binding.customToolbar.ivBack.performClick() // ViewClickDispatcher 9
        assertTrue(page.isFinishing)
    }
}
