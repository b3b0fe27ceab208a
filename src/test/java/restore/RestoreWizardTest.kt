package restore

import android.app.Notification
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.dialog2.AddMoreDialog
import app.dialog2.CommonDialogFragment
import app.payment.PaymentManager
import app.util.AppConfig
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.App
import com.ellerix.watransfer.model.MediaModel
import com.ellerix.watransfer.ui.AppNotificationService
import com.ellerix.watransfer.ui.homepage.MainActivity
import com.ellerix.watransfer.ui.mine.PayActivity
import com.ellerix.watransfer.ui.transfer.RestoreActivity
import com.ellerix.watransfer.ui.transfer.TransferActivity
import com.ellerix.watransfer.utils.SpUtils
import com.google.gson.Gson
import config.RestorePaths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubserver.AccountServer
import util.BackupPaths
import util.RestoreSelection
import java.io.File
import java.security.MessageDigest

/** Waits (main looper idled, IO on real threads) until [cond] gives a non-null / true value. */
fun <T> waitFor(ms: Long = 8000, cond: () -> T?): T {
    val end = System.currentTimeMillis() + ms
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        cond()?.takeIf { it != false }?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Signs [email] in through the app (registered on the stand-in server); with [sku] the test grants that plan. */
fun signIn(server: AccountServer, email: String, sku: String? = null) = runBlocking {
    AppConfig.apiBaseUrl = server.url()
    assertEquals(200, PaymentManager.loginWithChannel(email, "secret1", "Ann", "Lee").code)
    if (sku != null) server.grant(email, sku)
}

/** The restore wizard (hint checks, selection, steps, progress, complete / failure) and the conversion behind it. */
@RunWith(RobolectricTestRunner::class)
class RestoreWizardTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private lateinit var server: AccountServer
    private lateinit var wizard: ActivityController<RestoreActivity>

    @Before fun setUp() {
        SpUtils.User.clearLogin()
        server = AccountServer.start(0)
    }

    @After fun tearDown() {
        System.clearProperty("stub.udid")
        SpUtils.User.clearLogin()
        RestoreSelection.video = true
        server.close()
    }

    private fun start(): RestoreActivity {
        wizard = Robolectric.buildActivity(RestoreActivity::class.java,
            Intent(app, RestoreActivity::class.java).putExtra(TransferActivity.EXTRA_MODE, TransferActivity.MODE_A2P)).setup()
        return wizard.get()
    }

    private fun page(a: RestoreActivity): Fragment? =
        (a.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    private inline fun <reified T : Fragment> waitPage(a: RestoreActivity) = waitFor { page(a) as? T }

    private fun sha1(s: String) = MessageDigest.getInstance("SHA-1").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    /** Input the converter stand-in does not write: the message store, the file map and the chat database. */
    private fun placeConverterOutput(vararg media: MediaModel): File {
        File(RestorePaths.msgStoreDir).mkdirs()
        SQLiteDatabase.openOrCreateDatabase(RestorePaths.msgStoreDir + "msgstore.db", null).use {
            it.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY, data TEXT)")
        }
        return File(BackupPaths.rootPath()).apply {
            mkdirs()
            File(this, "7c7fba66680ef796b916b067077cc246adacf01d").writeText("chats")
            File(this, "AndroidToIosFileMap.json").writeText(Gson().toJson(media))
        }
    }

    private fun mediaOf(path: String, type: Int = 0) = "Media/$path".let {
        MediaModel(an_device_path = it, ios_type = type, ios_domain = DOMAIN, ios_device_path = "Message/$it", hash = sha1("$DOMAIN-Message/$it"))
    }

    @Test fun hintPageChecksDeviceAndPermission() {
        val a = start()
        var hint = waitPage<RestoreHintFragment>(a)
        hint.binding.btnNext.performClick()
        val noDevice = waitFor { hint.childFragmentManager.fragments.firstOrNull() as? CommonDialogFragment }
        assertEquals(a.getString(R.string.hint_device_dsiconnected), noDevice.binding!!.tvContent.text.toString())
        noDevice.binding!!.btnPositive.performClick()

        System.setProperty("stub.udid", "iphone-1")
        signIn(server, "hint@example.com")
        hint.binding.btnNext.performClick()
        val pay = waitFor { shadowOf(a).nextStartedActivity }
        assertEquals(PayActivity::class.java.name, pay.component!!.className)
        assertEquals("RESTORE_HINT", pay.getStringExtra("EXTRA_SOURCE"))

        server.grant("hint@example.com", "101") // one device slot
        hint.binding.tvBottomTip.performClick()
        waitPage<RestoreSelectionFragment>(a)
        assertEquals(5, a.viewModel.step.value)

        a.binding.ivBack.performClick()
        hint = waitPage<RestoreHintFragment>(a)
        assertEquals(0, a.viewModel.step.value)
        System.setProperty("stub.udid", "iphone-2") // the plan's only slot is taken
        hint.binding.btnNext.performClick()
        waitFor { hint.childFragmentManager.fragments.firstOrNull { it is AddMoreDialog } }
        assertEquals(a.getString(R.string.error_device_num_unused), ShadowToast.getTextOfLatestToast())
        assertEquals(0, a.viewModel.step.value)
    }

    @Test fun restoreCopiesMediaBuildsBackupAndCompletes() {
        System.setProperty("stub.udid", "iphone-1")
        signIn(server, "restore@example.com", "103")
        val media = File(app.cacheDir, "storage/Android/media/com.whatsapp/WhatsApp/Media")
        val files = mapOf("WhatsApp Images/IMG-1.jpg" to "jpeg one", "WhatsApp Images/IMG-2.jpg" to "jpeg two",
            "WhatsApp Images/.nomedia" to "", "WhatsApp Video/VID-1.mp4" to "mp4 one")
        files.forEach { (path, text) -> File(media, path).apply { parentFile!!.mkdirs() }.writeText(text) }
        StorageDocsProvider.register(File(app.cacheDir, "storage"))
        app.getSharedPreferences("DirPermission", 0).edit()
            .putString("uriTree", "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia").commit()
        val copied = listOf(mediaOf("WhatsApp Images/IMG-1.jpg"), mediaOf("WhatsApp Video/VID-1.mp4"))
        val profile = mediaOf("WhatsApp Profile/me.jpg", type = 2)
        val backup = placeConverterOutput(copied[0], profile, copied[1])

        val a = start()
        waitPage<RestoreHintFragment>(a).binding.btnNext.performClick()
        val selection = waitPage<RestoreSelectionFragment>(a).binding
        waitFor { listOf(selection.tvPhotosCount, selection.tvVideoCount, selection.tvGifCount).map { it.text.toString() } == listOf("2", "1", "0") }
        selection.clVideo.performClick()
        assertFalse(selection.cbVideo.isChecked || RestoreSelection.video)
        selection.btnNext.performClick()
        waitPage<RestoreStepFragment>(a).binding.btnNext.performClick()
        assertEquals(4, a.viewModel.step.value)

        val started = shadowOf(app).nextStartedService
        assertEquals(AppNotificationService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(AppNotificationService::class.java, started).create().startCommand(0, 1)
        val note = shadowOf(service.get()).lastForegroundNotification
        assertEquals(a.getString(R.string.notifications_service_content), note.extras.getString(Notification.EXTRA_TEXT))
        service.destroy()

        waitPage<RestoreCompleteFragment>(a)
        assertEquals(AppNotificationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(100, ViewModelProvider(a)[RestoreViewModel::class.java].progress.value)
        for (m in copied) assertEquals(files[m.an_device_path!!.removePrefix("Media/")], File(backup, "${m.hash!!.take(2)}/${m.hash}").readText())
        assertEquals("chats", File(backup, "7c/7c7fba66680ef796b916b067077cc246adacf01d").readText())
        SQLiteDatabase.openDatabase("$backup/Manifest.db", null, SQLiteDatabase.OPEN_READONLY).use { db ->
            assertEquals(2, db.version)
            db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'android%' ORDER BY name", null).use {
                assertEquals(listOf("Files", "Properties"), generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList())
            }
        }
        fun edit(m: MediaModel, file: String, flag: Int) = "exec\t${m.ios_domain}\t${m.ios_device_path}\t$file\t$flag"
        fun hashed(m: MediaModel) = "$backup/${m.hash!!.take(2)}/${m.hash}"
        assertEquals(listOf("open", "begin", edit(copied[0], hashed(copied[0]), 0), edit(profile, "$backup/", 2),
            "begin", edit(copied[1], hashed(copied[1]), 0), "begin",
            "exec\t$DOMAIN\tChatStorage.sqlite\t$backup/7c7fba66680ef796b916b067077cc246adacf01d\t0", "end\t1", "close"),
            File(backup, "BackupLoader.log").readLines())

        wizard.pause().stop().destroy()
        waitFor { !File(RestorePaths.restoreRoot!!).exists() }
    }

    @Test fun restoreFailsWhenTheIphoneIsGoneAtTheHandOver() {
        System.setProperty("stub.udid", "iphone-1")
        signIn(server, "gone@example.com", "101")
        val backup = placeConverterOutput()
        val a = start()
        waitPage<RestoreHintFragment>(a).binding.btnNext.performClick()
        waitPage<RestoreSelectionFragment>(a).binding.btnSkipped.performClick()
        val step = waitPage<RestoreStepFragment>(a)
        System.clearProperty("stub.udid") // unplugged after the checks
        step.binding.btnNext.performClick()
        waitPage<TransFailFragment>(a)
        assertEquals(1, ViewModelProvider(a)[RestoreViewModel::class.java].result.value)
        assertEquals("close", File(backup, "BackupLoader.log").readLines().last()) // the backup folder was complete
    }

    @Test fun failedRestoreOffersRetryQuitAndTryAgain() {
        System.setProperty("stub.udid", "iphone-1")
        signIn(server, "fail@example.com", "101")
        placeConverterOutput(mediaOf("WhatsApp Images/IMG-1.jpg")) // the messenger's folder was never granted
        val a = start()
        waitPage<RestoreHintFragment>(a).binding.btnNext.performClick()
        waitPage<RestoreSelectionFragment>(a).binding.btnSkipped.performClick()
        waitPage<RestoreStepFragment>(a).binding.btnNext.performClick()
        val failed = waitPage<TransFailFragment>(a)
        assertFalse(a.viewModel.restoreSucceeded)

        failed.binding.btnRetry.performClick()
        val again = waitFor { (page(a) as? TransFailFragment)?.takeIf { it !== failed } }
        assertEquals(1, ViewModelProvider(a)[RestoreViewModel::class.java].result.value)
        again.binding.btnQuit.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        again.binding.btnTryAgain.performClick()
        waitPage<RestoreSelectionFragment>(a)
        assertEquals(5, a.viewModel.step.value)
    }

    private companion object {
        const val DOMAIN = "AppDomainGroup-group.net.whatsapp.WhatsApp.shared"
    }
}
