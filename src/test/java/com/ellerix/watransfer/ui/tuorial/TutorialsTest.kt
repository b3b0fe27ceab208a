/*
 * Covers the tutorial list, each tutorial page and the accessibility page's consent flow. Helpers
 * build activities through full setup, run queued main-looper work and pop the class name of the
 * next started activity. The first test clicks list rows and page links, checks which pages they
 * start, then presses back on every page. The second test walks the consent dialog through
 * refusal, agreement and remembered agreement. It ends with the service listed as enabled in
 * secure settings, at which point no settings page opens.
 */
package com.ellerix.watransfer.ui.tuorial

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.accessibility.AccessibilitySteps
import app.dialog2.AccessibilityDialog
import app.dialog2.ActionSheetFragment
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.model.WAEvent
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
import org.robolectric.shadows.ShadowToast

/** The tutorial list and pages (links, back), and the accessibility page's consent dialog before the settings. */
@RunWith(RobolectricTestRunner::class)
class TutorialsTest {
    private fun <A : Activity> open(c: Class<A>): A = Robolectric.buildActivity(c).setup().get()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Returns null when nothing was started, so callers can assert that a click opened no page.
     */
    private fun Activity.started() = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun listAndPagesOpenTheirTargetsAndGoBack() {
        val list = open(TutorialListActivity::class.java)
        val b = list.binding
        for ((row, page) in listOf(b.itemTutorialAccessbility to TutorialAccessibiltyActivity::class.java,
                b.itemTutorialBackup to TutorialBackupActivity::class.java, b.itemTutorialConnect to TutorialConnectActivity::class.java,
                b.itemTutorialTransfer to TutorialTransferActivity::class.java, b.itemTutorialTwostep to TutorialTwoStepActivity::class.java)) {
            row.performClick()
            assertEquals(page.name, list.started())
        }
        // Index order matters: 1 and 2 are backup and two-step, 3 is transfer, 4 is connect and 7
        // is the no-button accessibility page. The list itself comes first so that back is tested
        // on it too.
        val pages = listOf(list, open(TutorialBackupActivity::class.java), open(TutorialTwoStepActivity::class.java),
            open(TutorialTransferActivity::class.java), open(TutorialConnectActivity::class.java), open(TutorialVideoActivity::class.java),
            open(TutorialAccessibiltyActivity::class.java), open(TutorialAccessibiltyNoBtnActivity::class.java))
        // The backup and two-step pages both send their tips link to the accessibility tutorial.
        for (p in pages.subList(1, 3)) { p.click(R.id.tv_tips); assertEquals(TutorialAccessibiltyActivity::class.java.name, p.started()) }
        // Both the video area and the video text on the transfer page open the video page.
        for (id in listOf(R.id.rl_video, R.id.tv_video)) { pages[3].click(id); assertEquals(TutorialVideoActivity::class.java.name, pages[3].started()) }
        val connect = pages[4] as TutorialConnectActivity
        // The connect page's tips show an action sheet instead of starting a page, so the looper
        // is idled for the fragment to attach.
        connect.click(R.id.tv_tips)
        idle()
        assertTrue(connect.supportFragmentManager.fragments.filterIsInstance<ActionSheetFragment>().single().dialog!!.isShowing)
        // The no-button variant hides the settings button.
        assertEquals(View.GONE, pages[7].findViewById<View>(R.id.btn_to_setting).visibility)
        for (p in pages) { p.click(R.id.iv_back); assertTrue(p.javaClass.simpleName, p.isFinishing) }
    }

    @Test
    fun goToSettingsAsksForConsentOnce() {
        // Starting unagreed makes the first tap show the dialog.
        SpUtils.Config.hasAgreeAccessibility = false
        val page = open(TutorialAccessibiltyActivity::class.java)
        fun dialog() = page.supportFragmentManager.findFragmentByTag("A") as AccessibilityDialog?
        fun goToSettings() { page.binding.btnToSetting.performClick(); idle() }

        goToSettings()
        // The tap queues a TO_APP event before the dialog is answered, whatever answer follows.
        assertEquals(listOf(WAEvent.TO_APP), AccessibilitySteps.pendingEvents.toList())
        dialog()!!.binding.btnNegative.performClick() // don't agree
        idle()
        assertNull(dialog())
        // Refusing stores no consent and starts no settings page.
        assertFalse(SpUtils.Config.hasAgreeAccessibility)
        assertNull(shadowOf(page).nextStartedActivity)

        goToSettings()
        dialog()!!.binding.btnPositive.performClick() // agree
        idle()
        assertNull(dialog())
        assertTrue(SpUtils.Config.hasAgreeAccessibility)
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(page).nextStartedActivity.action)

        goToSettings() // consent given: straight to the settings
        assertNull(dialog())
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(page).nextStartedActivity.action)

        // Listing this package's service as enabled makes the button report that it is already on
        // and start nothing.
        Settings.Secure.putString(page.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "${page.packageName}/app.accessibility.WaAccessibilityService")
        goToSettings()
        assertEquals(page.getString(R.string.accessibilty_is_opened), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(page).nextStartedActivity)
        // Resets the stored consent so later tests start unagreed.
        SpUtils.Config.hasAgreeAccessibility = false
    }
}
