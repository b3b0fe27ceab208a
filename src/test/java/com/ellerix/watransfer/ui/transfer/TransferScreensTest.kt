/*
 * Checks the transfer list's gate and the transfer screen's step flow. While signed out, the list
 * sends every direction to login. Once signed in without membership it sends them to the pay page,
 * and once the AccountServer grants a right and PaymentManager refetches member info, to each
 * direction's flow. The transfer screen is opened in P2A mode; its anchor opens a popup whose
 * items start tutorials or feedback and close the popup. Enough Next clicks end in RestoreActivity
 * carrying the same mode. Login and the server are cleared after each test.
 */
package com.ellerix.watransfer.ui.transfer

import android.content.Intent
import android.view.View
import app.payment.PaymentManager
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.ui.backup.BackUpListActivity
import com.ellerix.watransfer.ui.login.LoginActivity
import com.ellerix.watransfer.ui.mine.FeedbackActivity
import com.ellerix.watransfer.ui.mine.PayActivity
import com.ellerix.watransfer.ui.tuorial.TutorialListActivity
import com.ellerix.watransfer.utils.SpUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import restore.signIn
import stubserver.AccountServer

/** Transfer list through the gate, transfer screen (steps, menu popup -> feedback / tutorials). */
@RunWith(RobolectricTestRunner::class)
class TransferScreensTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server on a free port.
     */
    private val server = AccountServer.start(0)

    @After fun tearDown() {
        SpUtils.User.clearLogin()
        server.close()
    }

    @Test fun transferListGatesEachDirection() {
        SpUtils.User.clearLogin()
        val list = Robolectric.buildActivity(TransferListActivity::class.java).setup().get()
        val rows = with(list.binding) { listOf(llIphone2iphone, llAndroid2iphone, llIphone2android) }
        // Clicks the three rows in the fixed order below and pops the intent that each click
        // started.
        fun clickAll() = rows.map { it.performClick(); shadowOf(list).nextStartedActivity }

        assertTrue(clickAll().all { it.component!!.className == LoginActivity::class.java.name })
        signIn(server, "list@example.com")
        // Member info is fetched explicitly and waited on, because the gate reads membership that
        // this fetch refreshes.
        runBlocking { PaymentManager.fetchMemberInfo() }
        val pay = clickAll()
        assertTrue(pay.all { it.component!!.className == PayActivity::class.java.name })
        // Each pay intent carries the direction that sent the user there, in row order.
        assertEquals(listOf("TRANSFER_P2P", "TRANSFER_A2P", "TRANSFER_P2A"), pay.map { it.getStringExtra("EXTRA_SOURCE") })

        // After the grant and a refetch, the middle direction goes to the backup list, while the
        // outer two open TransferActivity with their own mode.
        server.grant("list@example.com", "102")
        runBlocking { PaymentManager.fetchMemberInfo() }
        val flows = clickAll()
        assertEquals(listOf(TransferActivity::class.java.name, BackUpListActivity::class.java.name, TransferActivity::class.java.name),
            flows.map { it.component!!.className })
        assertEquals(TransferActivity.MODE_P2P, flows[0].getIntExtra(TransferActivity.EXTRA_MODE, -1))
        assertEquals(TransferActivity.MODE_P2A, flows[2].getIntExtra(TransferActivity.EXTRA_MODE, -1))
    }

    @Test fun transferScreenStepsAndMenu() {
        val intent = Intent().putExtra(TransferActivity.EXTRA_MODE, TransferActivity.MODE_P2A)
        val screen = Robolectric.buildActivity(TransferActivity::class.java, intent).setup().get()
        val menu = screen.popupWindow.contentView
        fun open() = screen.binding.includeAnchor.anchorView.performClick().also { assertTrue(screen.popupWindow.isShowing) }

        // One Next click moves the text to step two. Opening the menu and leaving for the
        // tutorials must not change that text.
        screen.binding.btnNext.performClick()
        open()
        menu.findViewById<View>(R.id.item_tutorial).performClick()
        assertEquals(TutorialListActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertFalse(screen.popupWindow.isShowing)
        assertEquals(screen.getString(R.string.transfer_step2), screen.binding.tvContent.text.toString())
        open()
        menu.findViewById<View>(R.id.item_feedback).performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertFalse(screen.popupWindow.isShowing)
        assertEquals(0, screen.state)

        // Five further Next clicks end by starting RestoreActivity, which receives the P2A mode
        // the screen was opened with.
        repeat(5) { screen.binding.btnNext.performClick() }
        val restore = shadowOf(screen).nextStartedActivity
        assertEquals(RestoreActivity::class.java.name, restore.component!!.className)
        assertEquals(TransferActivity.MODE_P2A, restore.getIntExtra(TransferActivity.EXTRA_MODE, -1))
    }
}
