/*
 * Launches the app as the home screen would, from the package's launch intent, and follows the
 * first run through the guide pages into MainActivity; a second launch then skips the guide. texts
 * gathers the text of every shown TextView in a view tree, and the tests recognise pages by it.
 * Finishing the guide sets SpUtils.Config.hasViewGuidePage, and the second launch depends on that
 * flag having been set by the first.
 */
package com.ellerix.watransfer.ui.boot

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.dialog.AppHolder
import app.home.HomeFragment
import app.mine.MineFragment
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.ActivityMainBinding
import com.ellerix.waitransorgo.databinding.GuideBinding
import com.ellerix.watransfer.ui.homepage.MainActivity
import com.ellerix.watransfer.utils.SpUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Launcher -> guide pages (ViewClickDispatcher 2) -> MainActivity; later launches go straight to MainActivity. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * A recursive walk in which hidden subtrees, including those under a hidden ancestor,
     * contribute nothing, so only visible text is collected.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView -> listOf(v.text.toString())
        else -> emptyList()
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(): Activity {
        // The launcher activity is whichever one the manifest names, and it is loaded by class
        // name, so the test does not fix which class that is.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun startNext(from: Activity): MainActivity {
        // Fails unless the started activity is MainActivity, and then builds it from that same
        // intent.
        val next = shadowOf(from).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /**
     * Keeps only fragments that are currently visible, which leaves out hidden tab fragments.
     */
    private fun shown(main: FragmentActivity) =
        main.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }

    @Test
    fun guideOnFirstRunThenHomeAndMineTabs() {
        // AppHolder.application must be this test's application.
        assertSame(app, AppHolder.application)
        SpUtils.Config.prefs.edit().clear().commit() // fresh install (SpUtils outlives one test's application)
        val guide = launch() as GuideActivity
        val b = guide.binding as GuideBinding
        assertTrue(texts(b.root).contains(app.getString(R.string.guide_1)))
        // Three clicks move from the first page to the fourth; the button then reads start,
        // nothing has been launched and the flag is still false.
        repeat(3) { b.btnNext.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(app.getString(R.string.start), b.btnNext.text.toString())
        assertTrue(texts(b.root).contains(app.getString(R.string.guide_4)))
        assertNull(shadowOf(guide).nextStartedActivity)
        assertFalse(SpUtils.Config.hasViewGuidePage)

        b.btnNext.performClick() // last page
        assertTrue(guide.isFinishing)
        assertTrue(SpUtils.Config.hasViewGuidePage)
        val main = startNext(guide)
        assertEquals(listOf(HomeFragment::class.java), shown(main))
        val home = texts((main.binding as ActivityMainBinding).vpFragmentContainer)
        assertTrue(home.containsAll(listOf(R.string.transfer, R.string.backup, R.string.restore_export).map { app.getString(it) }))

        val again = launch() // later run: straight to MainActivity
        // Because the flag is now set, the launcher finishes at once and starts MainActivity.
        assertTrue(again.isFinishing)
        val main2 = startNext(again)
        (main2.binding as ActivityMainBinding).bottomNavigationBar.selectedItemId = R.id.navigation_dashboard
        // Idling lets the tab switch run, after which only MineFragment is visible.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(MineFragment::class.java), shown(main2))
    }
}
