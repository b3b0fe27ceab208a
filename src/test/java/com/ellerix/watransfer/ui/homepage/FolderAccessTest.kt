/*
 * Drives two Android pages under Robolectric to check how storage access is obtained. The first
 * test clicks the authorize button and answers the document-tree picker with a made-up result. It
 * then reads the "DirPermission" shared preferences and the persisted URI grants to see what was
 * kept. The second test opens the backup list and starts the latest-backup action through its
 * confirm dialog, so that the action waits on the storage permission. It then feeds permission
 * results in directly and reads the toasts to learn whether the waiting action ran or was dropped.
 */
package com.ellerix.watransfer.ui.homepage

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Looper
import android.provider.DocumentsContract
import app.dialog2.BackupConfirmDialog
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.ui.backup.BackUpListActivity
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

/** The folder page keeps a picked media tree and returns OK; the storage request counts as granted only if all results are. */
@RunWith(RobolectricTestRunner::class)
class FolderAccessTest {
    /**
     * Runs every task queued on the main looper. Clicks and dialog buttons post their work there,
     * so asserts made without this would see stale state.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pickedMediaTreeIsKeptOthersKeepThePageOpen() {
        val page = Robolectric.buildActivity(AuthFilePermissionActivity::class.java).setup().get()
        val prefs = page.getSharedPreferences("DirPermission", Context.MODE_PRIVATE)
        // Each pick clicks the button again, so the picker intent must be started anew every time.
        // It asserts that the picker opens at the media folder before handing back the chosen tree
        // as an OK result.
        fun pick(tree: String) {
            page.binding.btnToAuthorize.performClick()
            val picker = shadowOf(page).nextStartedActivity
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.action)
            assertTrue(picker.getParcelableExtra<Uri>(DocumentsContract.EXTRA_INITIAL_URI).toString().endsWith("Android%2Fmedia"))
            shadowOf(page).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.parse(tree)))
        }
        // A tree outside the media folder is refused: the page stays open and nothing is stored
        // under "uriTree".
        pick("content://com.android.externalstorage.documents/tree/primary%3ADownload")
        assertFalse(page.isFinishing)
        assertNull(prefs.getString("uriTree", null))

        val media = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia"
        // Picking exactly the media tree finishes the page with RESULT_OK, stores the URI string
        // unchanged and takes a persisted read grant on it.
        pick(media)
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(media, prefs.getString("uriTree", null))
        assertTrue(page.contentResolver.persistedUriPermissions.any { it.uri.toString() == media && it.isReadPermission })

        // A fresh page is built because the first one is already finishing; back only closes it.
        val other = Robolectric.buildActivity(AuthFilePermissionActivity::class.java).setup().get()
        other.binding.ivBack.performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    fun storageRequestIsGrantedOnlyWhenEveryResultIs() {
        val page = Robolectric.buildActivity(BackUpListActivity::class.java).setup().get()
        val perms = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        fun askForLatestBackup() { // the latest-backup action waits for the folder
            page.binding.clLatestBackup.performClick(); idle()
            (page.supportFragmentManager.findFragmentByTag(BackupConfirmDialog::class.java.canonicalName) as BackupConfirmDialog)
                .binding.btnPositive.performClick()
            idle()
        }
        // Polls up to 100 times, idling and then sleeping 50 ms between checks, about five seconds
        // in all. The granted action works off the main thread and posts its toast later. The
        // final assert gives a readable failure if the toast never came.
        fun waitForToast(text: String) {
            for (i in 0 until 100) { idle(); if (ShadowToast.getTextOfLatestToast() == text) return; Thread.sleep(50) }
            assertEquals(text, ShadowToast.getTextOfLatestToast())
        }
        askForLatestBackup()
        page.onRequestPermissionsResult(1, perms, intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED)) // another request: ignored
        // Neither of these calls reaches the waiting action, so no toast appears and the action
        // keeps waiting for a real answer.
        page.onRequestPermissionsResult(page.permissionRequestCode, perms, intArrayOf()) // interrupted: no answer
        idle()
        assertNull(ShadowToast.getTextOfLatestToast())
        page.onRequestPermissionsResult(page.permissionRequestCode, perms, intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED))
        waitForToast(page.getString(R.string.back_up_empty)) // granted: the waiting action ran (no backup on this phone)

        askForLatestBackup()
        // One denied result out of two is enough for the cancel toast, even though the first
        // result was granted.
        page.onRequestPermissionsResult(page.permissionRequestCode, perms, intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED))
        assertEquals(page.getString(R.string.file_permisson_cancel), ShadowToast.getTextOfLatestToast())
        // A later full grant with the same request code finds no action waiting. The 300 ms sleep
        // gives any stray background work time to post before the toast is checked again.
        page.onRequestPermissionsResult(page.permissionRequestCode, perms, intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED))
        Thread.sleep(300); idle()
        assertEquals(page.getString(R.string.file_permisson_cancel), ShadowToast.getTextOfLatestToast()) // the action was dropped
    }
}
