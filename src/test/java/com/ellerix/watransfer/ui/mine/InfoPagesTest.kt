/*
 * Checks navigation from the About, FAQs and Mine screens by clicking views and reading the next
 * intent Robolectric recorded as started. The About rows open an https ACTION_VIEW link whose URL
 * names the policy page, and back buttons finish the activity. For the Mine tab, login and the
 * payment token are cleared first. The bottom navigation is then switched so that MainActivity
 * attaches the MineFragment whose rows are clicked.
 */
package com.ellerix.watransfer.ui.mine

import android.content.Intent
import android.view.View
import app.mine.MineFragment
import app.payment.PaymentManager
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.ui.homepage.MainActivity
import com.ellerix.watransfer.ui.tuorial.TutorialListActivity
import com.ellerix.watransfer.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** About (privacy / terms in the browser, back), FAQs back, and the Mine rows that open these pages. */
@RunWith(RobolectricTestRunner::class)
class InfoPagesTest {
    @Test
    fun aboutOpensPoliciesInBrowserAndGoesBack() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // Each click starts one intent, and nextStartedActivity pops it, so the loop checks the
        // intents one by one in order.
        for ((view, page) in listOf(about.binding.flPrivacy to "privacy-policy", about.binding.flTermsOfUse to "terms-conditions")) {
            view.performClick()
            val intent = shadowOf(about).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertTrue(intent.dataString!!.startsWith("https://") && intent.dataString!!.contains(page))
        }
        about.binding.ivBack.performClick()
        assertTrue(about.isFinishing)

        val faqs = Robolectric.buildActivity(FAQsActivity::class.java).setup().get()
        faqs.binding.ivBack.performClick()
        assertTrue(faqs.isFinishing)
    }

    @Test
    fun mineRowsOpenTheirPages() {
        // Clearing the login and the token first gives the Mine tab a signed-out state in every
        // run.
        SpUtils.User.clearLogin()
        PaymentManager.tokenLiveData.value = null
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNavigationBar.selectedItemId = R.id.navigation_dashboard
        // single fails if the fragment is missing or is attached twice after the tab switch.
        val mine = main.supportFragmentManager.fragments.single { it is MineFragment } as MineFragment
        val b = mine.binding
        // Both the logo and the about row lead to AboutActivity.
        val rows = listOf<Pair<View, Class<*>>>(b.feedbackLayout to FeedbackActivity::class.java, b.ivLogo to AboutActivity::class.java,
            b.aboutContainer to AboutActivity::class.java, b.faqLayout to FAQsActivity::class.java, b.tutorialLayout to TutorialListActivity::class.java)
        for ((row, page) in rows) {
            row.performClick()
            assertEquals(page.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }
}
