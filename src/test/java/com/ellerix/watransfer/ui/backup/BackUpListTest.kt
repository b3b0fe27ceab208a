/*
 * Drives BackUpListActivity against the real Room database and a document provider backed by
 * files. Before each test, AppDatabase's static instance is cleared so the database opens for the
 * current application, and io runs DAO calls on a worker thread because Room refuses main-thread
 * queries by default. The list, toasts and dialogs update asynchronously, so the local waitFor
 * idles the main looper between polls. The last test follows the whole path: the latest-backup
 * click, the folder permission, the newest file picked through TreeProvider, the import into
 * RestoreActivity, and the list showing the new history row.
 */
package com.ellerix.watransfer.ui.backup

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.accessibility.AccessibilitySteps
import app.dialog.AppDialog
import app.dialog2.BackupConfirmDialog
import app.imports.ImportViewModel
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.data.source.local.db.AppDatabase
import com.ellerix.watransfer.data.source.local.db.entity.TransferHistoryEntity
import com.ellerix.watransfer.model.WAEvent
import com.ellerix.watransfer.ui.homepage.AuthFilePermissionActivity
import com.ellerix.watransfer.ui.transfer.RestoreActivity
import com.ellerix.watransfer.ui.transfer.decrypt.DecryptActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.concurrent.thread

/** The backup history (Room) with open / delete, back up now in both accessibility states, and the latest backup's import. */
@RunWith(RobolectricTestRunner::class)
class BackUpListTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The getter calls AppDatabase.get on each use, so after the reset it opens the instance for
     * this test's application.
     */
    private val dao get() = AppDatabase.get(app).transferHistoryDao()

    @Before
    fun freshDatabase() { // the database object outlives a test's application; open it for this one
        // Uses reflection to set the private static field instance to null.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Runs the block on a new thread and joins it before returning its result.
     */
    private fun <T> io(block: () -> T): T { var r: T? = null; thread { r = block() }.join(); return r!! }
    private fun waitFor(cond: () -> Boolean) {
        // Up to 100 rounds of idling the main looper and sleeping 50 ms, about 5 seconds in all,
        // before the test fails.
        for (i in 0 until 100) { shadowOf(Looper.getMainLooper()).idle(); if (cond()) return; Thread.sleep(50) }
        throw AssertionError("timed out")
    }
    private fun rows(page: BackUpListActivity) = page.binding.rvBackupRecodes.run {
        // A measure and layout pass makes the RecyclerView attach its rows; children without
        // tv_name are dropped.
        measure(1080, 1920); layout(0, 0, 1080, 1920)
        (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(R.id.tv_name) }
    }
    private fun confirmDialog(page: BackUpListActivity) =
        page.supportFragmentManager.findFragmentByTag(BackupConfirmDialog::class.java.canonicalName) as BackupConfirmDialog?

    @Test
    fun historyRowsOpenAndDelete() {
        // Two rows with update_time 1 and 2; the page lists the newer one first.
        io { dao.insertAll(TransferHistoryEntity(name = "msgstore-old.db", path = "/sdcard/old.db", update_time = 1, db_time = 11),
            TransferHistoryEntity(name = "msgstore-new.db", path = "/sdcard/new.db", update_time = 2, db_time = 22)) }
        val page = Robolectric.buildActivity(BackUpListActivity::class.java).setup().get()
        waitFor { rows(page).map { it.text } == listOf("msgstore-new.db", "msgstore-old.db") }
        assertFalse(ShadowDialog.getShownDialogs().single { it is AppDialog }.isShowing) // the loading dialog came and went

        (rows(page)[1].parent as View).performClick() // the row (cl_content)
        // Clicking the second row opens DecryptActivity with that row's path as EXTRA_BACKUP.
        val open = shadowOf(page).nextStartedActivity
        assertEquals(DecryptActivity::class.java.name, open.component!!.className)
        assertEquals("/sdcard/old.db", open.getStringExtra(DecryptActivity.EXTRA_BACKUP))

        // Deleting the first row, the newer one, removes it from both the list and the DAO.
        page.binding.rvBackupRecodes.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        waitFor { rows(page).map { it.text } == listOf("msgstore-old.db") }
        assertEquals(listOf("/sdcard/old.db"), io { dao.findHistory().map { it.path } })
    }

    @Test
    fun backUpNowInBothAccessibilityStates() {
        val page = Robolectric.buildActivity(BackUpListActivity::class.java).setup().get()
        page.binding.tvBackupNow.performClick() // service off, no messenger
        assertEquals(page.getString(R.string.whatsapp_not_install), ShadowToast.getTextOfLatestToast())

        val wa = ComponentName("com.whatsapp", "com.whatsapp.Main")
        // Registering a launcher activity under the messenger's package makes a launch intent for
        // it resolvable.
        shadowOf(page.packageManager).apply {
            addActivityIfNotPresent(wa)
            addIntentFilterForActivity(wa, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        page.binding.tvBackupNow.performClick() // service off: the messenger opens
        assertEquals(wa, shadowOf(page).nextStartedActivity.component)

        // Lists the app's accessibility service as enabled, so backing up now asks for
        // confirmation and queues steps.
        Settings.Secure.putString(page.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "${page.packageName}/app.accessibility.WaAccessibilityService")
        page.binding.tvBackupNow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page.getString(R.string.accessibilty_backup_text), ShadowToast.getTextOfLatestToast())
        // Six events are queued, starting with CLICK_SETTING_BUTTON.
        assertEquals(6, AccessibilitySteps.pendingEvents.size)
        assertEquals(WAEvent.CLICK_SETTING_BUTTON, AccessibilitySteps.pendingEvents.first())
        confirmDialog(page)!!.binding.btnNegative.performClick() // not now
        shadowOf(Looper.getMainLooper()).idle()
        // "Not now" dismisses the dialog, empties the queue and starts nothing.
        assertNull(confirmDialog(page))
        assertTrue(AccessibilitySteps.pendingEvents.isEmpty())
        assertNull(shadowOf(page).nextStartedActivity)

        page.binding.tvBackupNow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        confirmDialog(page)!!.binding.btnPositive.performClick() // go: the messenger opens for the service to walk
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(wa, shadowOf(page).nextStartedActivity.component)
        assertEquals(6, AccessibilitySteps.pendingEvents.size)
        // The queue lives in a shared object, so it is cleared to keep these events from reaching
        // later tests.
        AccessibilitySteps.pendingEvents.clear()
    }

    @Test
    fun latestBackupAsksForTheFolderThenImportsItIntoTheRestore() {
        // Lays out a messenger-style Databases folder under filesDir/tree, which TreeProvider
        // serves as its root.
        val databases = File(app.filesDir, "tree/media/com.whatsapp/WhatsApp/Databases").apply { mkdirs() }
        // This encrypted file gets the earlier modification time, so the plain msgstore.db is the
        // newest one found.
        File(databases, "msgstore-2024-01-01.1.db.crypt14").apply { writeText("old"); setLastModified(1_000_000) }
        File(databases, "msgstore.db").apply { // a plain message store
            SQLiteDatabase.openOrCreateDatabase(this, null).use { it.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY)") }
            setLastModified(2_000_000)
        }
        TreeProvider.root = File(app.filesDir, "tree")
        Robolectric.setupContentProvider(TreeProvider::class.java, "test.docs")

        val controller = Robolectric.buildActivity(BackUpListActivity::class.java).setup()
        val page = controller.get()
        // With no folder permission stored, the latest-backup click first asks in the confirm
        // dialog, and its positive button opens AuthFilePermissionActivity.
        page.binding.clLatestBackup.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        confirmDialog(page)!!.binding.btnPositive.performClick() // go authorize
        shadowOf(Looper.getMainLooper()).idle()
        val auth = shadowOf(page).nextStartedActivity
        assertEquals(AuthFilePermissionActivity::class.java.name, auth.component!!.className)

        val tree = Uri.parse("content://test.docs/tree/media") // what the folder page stores for the picked tree
        // commit writes synchronously, so the tree URI is stored before the result that makes the
        // page read it.
        app.getSharedPreferences("DirPermission", Context.MODE_PRIVATE).edit().putString("uriTree", tree.toString()).commit()
        shadowOf(page).receiveResult(auth, Activity.RESULT_OK, null)
        var open: Intent? = null
        // nextStartedActivity consumes the intent, so the one seen inside the poll is kept in
        // open.
        waitFor { shadowOf(page).nextStartedActivity?.also { open = it } != null }
        assertEquals(DecryptActivity::class.java.name, open!!.component!!.className)
        // The document id is the path below the tree root, which matches TreeProvider's
        // relativeTo(root).
        val newest = DocumentsContract.buildDocumentUriUsingTree(tree, "media/com.whatsapp/WhatsApp/Databases/msgstore.db")
        assertEquals(newest.toString(), open!!.getStringExtra(DecryptActivity.EXTRA_BACKUP))
        val import = Robolectric.buildActivity(DecryptActivity::class.java, open).setup().get()
        ViewModelProvider(import)[ImportViewModel::class.java].setStep(1) // as the two-step dialog's "turned off" does
        waitFor { shadowOf(import).peekNextStartedActivity() != null }
        assertEquals(RestoreActivity::class.java.name, shadowOf(import).nextStartedActivity.component!!.className)

        controller.pause().resume() // back on the list: the latest backup and its history row show
        waitFor { page.binding.tvLatestBackupContent.text == "msgstore.db" && rows(page).map { it.text } == listOf("msgstore.db") }
        // The history row records the file's modification time as db_time.
        assertEquals(listOf(2_000_000L), io { dao.findHistory().map { it.db_time } })
    }
}

/** Serves a folder of the test as a document tree (the tree a user picks in the system folder picker). */
class TreeProvider : ContentProvider() {
    /**
     * root must be set before the provider is queried; an unset lateinit throws on access.
     */
    companion object { lateinit var root: File }

    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // The document id is a path relative to root, so "media/..." resolves to root/media/...
        val dir = File(root, DocumentsContract.getDocumentId(uri))
        // URIs ending in "children" list the directory's files (none when it cannot be listed);
        // any other URI describes the single file.
        val files = if (uri.lastPathSegment == "children") dir.listFiles().orEmpty().toList() else listOf(dir)
        // Without a projection, only the document id column is returned.
        val cursor = MatrixCursor(projection ?: arrayOf(Document.COLUMN_DOCUMENT_ID))
        for (f in files) {
            val values = mapOf(Document.COLUMN_DOCUMENT_ID to f.relativeTo(root).path, Document.COLUMN_DISPLAY_NAME to f.name,
                Document.COLUMN_MIME_TYPE to if (f.isDirectory) Document.MIME_TYPE_DIR else "application/octet-stream",
                Document.COLUMN_LAST_MODIFIED to f.lastModified(), Document.COLUMN_SIZE to f.length())
            // Each row fills the requested columns in order, with null for any column not in
            // values.
            cursor.addRow(cursor.columnNames.map { values[it] })
        }
        return cursor
    }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = // as the system's documents provider opens a file
        ParcelFileDescriptor.open(File(root, DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * The remaining operations do nothing: no type, no inserts, zero rows changed.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
