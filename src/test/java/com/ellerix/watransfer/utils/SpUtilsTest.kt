/*
 * Checks the Pref-delegated store and SpUtils.User's rules. The first test writes through
 * delegates and waits for the queued disk writes. It then drops the framework's shared-preferences
 * cache by reflection and reads the file again, which shows the values reached disk and not only
 * memory. The second test clears User's prefs, then sets fields to walk the membership flags
 * through status changes, an empty rightId and clearLogin.
 */
package com.ellerix.watransfer.utils

import android.app.QueuedWork
import app.dialog.AppHolder
import com.ellerix.common.data.store.createStore
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** The store's Pref values reach the prefs file; SpUtils.User's login and membership rules. */
@RunWith(RobolectricTestRunner::class)
class SpUtilsTest {
    @Test
    fun storeValuesSurviveANewRead() {
        val store = createStore(name = "probe")
        var flag by store.Pref("flag", false)
        var count by store.Pref("count", 0L)
        var text: String? by store.Pref("text", "none")
        flag = true; count = 7L; text = "x"
        // Flushes apply() writes that are still pending, so the file holds them before it is read
        // again.
        QueuedWork.waitToFinish()
        // With the cache cleared, getSharedPreferences builds a new object from the file.
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null)
        val reread = AppHolder.application.getSharedPreferences("probe", 0) // loaded from the file again
        assertNotSame(store.prefs, reread)
        // The values come back with the types they were written with: Boolean, Long and String.
        assertEquals(mapOf("flag" to true, "count" to 7L, "text" to "x"), reread.all)
        text = null // null removes the key: the default comes back
        assertEquals("none", text)
        assertFalse(store.prefs.contains("text"))
    }

    @Test
    fun userLoginAndMembershipRules() {
        val u = SpUtils.User
        // Clears everything first, since User's prefs outlive earlier tests.
        u.prefs.edit().clear().commit()
        assertFalse(u.isLogin || u.isMember || u.isActiveMember || u.isExpiredMember)
        // With status "2" the account counts as an active, auto-renewing member. Status "6" reads
        // as expired and "1" as permanent, per the asserts below.
        u.account = "a@b.c"; u.token = "t"; u.rightId = "r1"; u.rightStatus = "2"
        assertTrue(u.isLogin && u.isMember && u.isActiveMember && u.isAutoRenewMember)
        assertFalse(u.isExpiredMember || u.isPermanentMember)
        u.rightStatus = "6"
        assertTrue(u.isExpiredMember)
        assertFalse(u.isActiveMember)
        u.rightId = "" // an empty rightId is no membership, whatever the status
        assertFalse(u.isMember || u.isExpiredMember)
        u.rightId = "r1"; u.rightStatus = "1"
        assertTrue(u.isPermanentMember)
        u.clearLogin()
        assertFalse(u.isLogin || u.isMember || u.isActiveMember)
        assertEquals("a@b.c", u.account) // the account stays for the next sign-in
        assertEquals("a@b.c", u.prefs.getString("Account", null))
        assertNull(u.prefs.getString("Token", null))
    }
}
