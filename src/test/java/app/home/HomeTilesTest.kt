/*
 * Robolectric test of the three home tiles under the sign-in and membership gate, with no server:
 * state is set directly in SpUtils.User. It clicks every tile while signed out, while signed in
 * without membership and as an active member, and reads the next started activity after each
 * click. For members it also checks the not-supported sheet, its analytics log and its dismissal.
 */
package app.home

import android.os.Looper
import android.widget.TextView
import app.dialog2.ActionSheetFragment
import app.payment.PaymentManager
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.ui.homepage.MainActivity
import com.ellerix.watransfer.ui.login.LoginActivity
import com.ellerix.watransfer.ui.mine.PayActivity
import com.ellerix.watransfer.ui.transfer.TransferListActivity
import com.ellerix.watransfer.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The three home tiles go through the gate: signed out -> login, non-member -> pay page (tile's tag), member -> list / link sheet. */
@RunWith(RobolectricTestRunner::class)
class HomeTilesTest {
    @Test
    fun tilesFollowTheGate() {
        // Clears both the stored sign-in and the token live data before the activity is built.
        SpUtils.User.clearLogin()
        PaymentManager.tokenLiveData.value = null
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // After setup, exactly one of the activity's fragments is a HomeFragment.
        val home = main.supportFragmentManager.fragments.single { it is HomeFragment } as HomeFragment
        val b = home.binding
        val tiles = listOf(b.flTransfer, b.flBackup, b.flReadExport)
        // Clicks each tile in order and collects the activity it started, or null.
        fun clickAll() = tiles.map { it.performClick(); shadowOf(main).nextStartedActivity }

        clickAll().forEach { assertEquals(LoginActivity::class.java.name, it.component!!.className) }

        // Setting only a token counts as signed in without membership.
        SpUtils.User.token = "token-1" // signed in, no membership
        val nonMember = clickAll()
        // The transfer tile needs no membership, so a non-member still reaches the list, while the
        // other two tiles open the pay page.
        assertEquals(TransferListActivity::class.java.name, nonMember[0].component!!.className)
        assertEquals(listOf(PayActivity::class.java.name, PayActivity::class.java.name), nonMember.drop(1).map { it.component!!.className })
        assertEquals(listOf("BACKUP", "RESTORE_EXPORT"), nonMember.drop(1).map { it.getStringExtra("EXTRA_SOURCE") })

        // Right id and status "2" together make the user an active member here.
        SpUtils.User.rightId = "9001" // an active member, as sign-in stores it
        SpUtils.User.rightStatus = "2"
        b.flTransfer.performClick()
        assertEquals(TransferListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        for (tile in listOf(b.flBackup, b.flReadExport)) {
            // Clearing the log limits the analytics check to this tile's click.
            ShadowLog.clear()
            tile.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Members get no new activity from these tiles; a sheet is shown instead once the
            // looper is idled.
            assertNull(shadowOf(main).nextStartedActivity)
            val fm = home.parentFragmentManager
            val sheet = fm.findFragmentByTag(ActionSheetFragment::class.java.canonicalName) as ActionSheetFragment
            val dialog = sheet.dialog!!
            assertTrue(dialog.isShowing)
            assertEquals(main.getString(R.string.not_support), dialog.findViewById<TextView>(R.id.tv_content).text.toString())
            // The sheet's button logs click_link_home under the Analytics tag and dismisses the
            // sheet, which removes its fragment.
            dialog.findViewById<TextView>(R.id.btn).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "click_link_home" })
            assertFalse(dialog.isShowing)
            assertNull(fm.findFragmentByTag(ActionSheetFragment::class.java.canonicalName))
        }
        // Clears the sign-in so later tests do not start signed in.
        SpUtils.User.clearLogin()
    }
}
