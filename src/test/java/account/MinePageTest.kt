/*
 * Robolectric tests of the Mine tab against the account server started by StandInTest. They cover
 * how the header text, member rows and plan labels change with sign-in and membership, how logging
 * out asks for confirmation on two pages, and how membership rows route through the sign-in gate.
 * Each test builds MainActivity and selects the tab. State is driven through signUp and grant,
 * which call the app and then idle the main looper so observers update the binding before the
 * assertions run.
 */
package account

import android.content.Intent
import android.view.View.GONE
import android.view.View.VISIBLE
import app.mine.MineFragment
import app.payment.PaymentManager
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.FragmentMineBinding
import com.ellerix.watransfer.ui.homepage.MainActivity
import com.ellerix.watransfer.ui.login.LoginActivity
import com.ellerix.watransfer.ui.mine.AccountActivity
import com.ellerix.watransfer.ui.mine.BenefitActivity
import com.ellerix.watransfer.ui.mine.OrderActivity
import com.ellerix.watransfer.ui.mine.PayActivity
import com.ellerix.watransfer.utils.SpUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MinePageTest : StandInTest() {
    private lateinit var main: MainActivity
    private val prompt = "Log in or Sign Up"

    /** MainActivity with its Mine tab selected. */
    private fun openMine(): FragmentMineBinding {
        // setup() takes the activity through create, start, resume and visible, so its fragments
        // exist before the tab is selected.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNavigationBar.selectedItemId = R.id.navigation_dashboard
        // Idling the main looper lets the work started by the tab selection run before the
        // fragment lookup.
        idle()
        // The Mine fragment is found by the navigation item id turned into a string tag; the cast
        // fails if that tag holds anything else.
        return (main.supportFragmentManager.findFragmentByTag(R.id.navigation_dashboard.toString()) as MineFragment).binding
    }

    /**
     * Visibilities of the four rows that are hidden while signed out, in a fixed order so one list
     * comparison covers them.
     */
    private fun FragmentMineBinding.rows() = listOf(orderLayout, orderDivider, logoutLayout, logoutDivider).map { it.visibility }

    @Test
    fun minePageShowsPromptOrAccountAndPlan() {
        val b = openMine()
        assertEquals(prompt, b.accountText.text.toString())
        assertEquals(List(4) { GONE }, b.rows())
        assertEquals("Free plan" to "Upgrade", b.tvVip.text.toString() to b.tvPlan.text.toString())
        // Both words of the prompt start LoginActivity; the flag is read with a default of true,
        // so false for "Log in" shows the extra was set explicitly.
        assertEquals(listOf(false, true), listOf("Log in", "Sign Up").map {
            clickWord(b.accountText, it)
            nextStarted()!!.getBooleanExtra(LoginActivity.EXTRA_SIGN_UP, true)
        })

        // After signUp the same binding updates in place: the email replaces the prompt and the
        // four rows appear, while the plan stays free.
        signUp()
        assertEquals(EMAIL, b.accountText.text.toString())
        assertEquals(List(4) { VISIBLE }, b.rows())
        assertEquals("Free plan", b.tvVip.text.toString())
        // Granting sku 101 through the default Google Play channel turns the labels into a
        // renewing premium plan and shows the subscribe link.
        grant("101")
        assertEquals("Premium plan" to "Renew", b.tvVip.text.toString() to b.tvPlan.text.toString())
        // The expected date comes from the stored user state after the grant, so the check does
        // not depend on which date the server chose.
        assertEquals("Renews automatically on ${SpUtils.User.failureTimeText}", b.tvVipDesc.text.toString())
        assertEquals(VISIBLE, b.tvSubscribe.visibility)
    }

    @Test
    fun logOutAsksFirstOnMineAndAccountPages() {
        // Signing up before opening the page means the first render already shows the account
        // rows.
        signUp()
        val b = openMine()
        b.logoutLayout.performClick()
        idle()
        // On this page the positive button cancels, so the dialog closes and the sign-in stays.
        main.commonDialog()!!.binding!!.btnPositive.performClick() // Cancel
        idle()
        assertNull(main.commonDialog())
        assertTrue(SpUtils.User.isLogin)
        assertEquals(EMAIL, b.accountText.text.toString())
        b.logoutLayout.performClick()
        idle()
        // The negative button carries "Log Out" here; tapping it clears the sign-in, and the page
        // returns to the prompt with the rows hidden.
        main.commonDialog()!!.binding!!.btnNegative.apply { assertEquals("Log Out", text.toString()) }.performClick()
        idle()
        assertFalse(SpUtils.User.isLogin)
        assertEquals(prompt, b.accountText.text.toString())
        assertEquals(List(4) { GONE }, b.rows())

        // Signs back in directly with the same hashed password used at sign-up, without going
        // through the login page.
        runBlocking { PaymentManager.loginWithPassword(EMAIL, md5(PWD)) }
        idle()
        b.accountText.performClick()
        // Tapping the account text while signed in starts AccountActivity; open builds that
        // activity from the captured intent.
        var account = open<AccountActivity>(nextStarted()!!).get()
        assertEquals(EMAIL, account.binding.tvAccountIdValue.text.toString())
        account.binding.ivBack.performClick() // ClickListener 8
        assertTrue(account.isFinishing)
        // A fresh AccountActivity is opened directly to test its own log-out button.
        account = open<AccountActivity>(Intent(main, AccountActivity::class.java)).get()
        account.binding.btnLogOut.performClick()
        idle()
        // On the account page the button roles are the reverse of the Mine page: negative cancels
        // and positive logs out.
        account.commonDialog()!!.binding!!.btnNegative.performClick() // Cancel
        idle()
        assertTrue(SpUtils.User.isLogin && !account.isFinishing)
        account.binding.btnLogOut.performClick()
        idle()
        account.commonDialog()!!.binding!!.btnPositive.performClick() // Log Out
        idle()
        assertTrue(account.isFinishing)
        assertFalse(SpUtils.User.isLogin)
        // The Mine binding opened earlier reflects the log-out done on another activity.
        assertEquals(prompt, b.accountText.text.toString())
    }

    @Test
    fun membershipRowsGoThroughTheGate() {
        val b = openMine()
        // Signed out, both the member card and the plan label start LoginActivity; nextClass reads
        // the started component after each click.
        assertEquals(List(2) { LoginActivity::class.java.name }, listOf(b.memberCard, b.tvPlan).map { it.performClick(); nextClass() })
        b.tvSubscribe.performClick()
        idle()
        assertNull(main.commonDialog()) // the hint needs a sign-in

        signUp()
        // Signed in without membership, both rows open PayActivity, each putting its own origin in
        // EXTRA_SOURCE.
        assertEquals(listOf("BENEFIT", "MINE_PAY"), listOf(b.memberCard, b.tvPlan).map {
            it.performClick()
            nextStarted()!!.apply { assertEquals(PayActivity::class.java.name, component!!.className) }.getStringExtra("EXTRA_SOURCE")
        })
        b.orderLayout.performClick()
        assertEquals(OrderActivity::class.java.name, nextClass())
        b.updateLayout.performClick() // ClickListener 6 -> store page
        idle()
        // The store page opens as an ACTION_VIEW whose data ends with the app's package name.
        assertEquals(Intent.ACTION_VIEW, nextStarted()!!.apply { assertTrue(dataString!!.endsWith(main.packageName)) }.action)

        grant("101")
        b.memberCard.performClick()
        // With an active membership the member card leads to the benefit page instead of the pay
        // page.
        assertEquals(BenefitActivity::class.java.name, nextClass())
        b.tvSubscribe.performClick()
        idle()
        // As a member, the subscribe link shows the Google subscribe hint in a dialog whose
        // positive button closes it.
        assertEquals(main.getString(R.string.google_subscribe_hint), main.commonDialog()!!.binding!!.tvContent.text.toString())
        main.commonDialog()!!.binding!!.btnPositive.performClick()
        idle()
        assertNull(main.commonDialog())
        // The server's order count before the renew tap is the baseline for checking that exactly
        // one order was added.
        val orders = server.orderCount(EMAIL)
        b.tvPlan.performClick() // renew: order on the stand-in, then Play billing, which Robolectric does not serve
        // Waits for the first toast, which comes after the asynchronous order call, so the count
        // below is read once that call has returned.
        waitUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals(orders + 1, server.orderCount(EMAIL))
    }
}
