/*
 * Drives the decrypt host activity under Robolectric through its phone-number, country-select,
 * import, parse-failure and try-desktop pages. Each test builds a DecryptActivity around a backup
 * file, often a fresh SQLite file from database() that holds a single table, and reads the current
 * page from fragment_container with page(). Pages change asynchronously, so the tests poll with
 * waitFor until the expected fragment or view state appears, and check toasts through the
 * latest-toast shadow. Steps depend on what came before them: the country result must be delivered
 * before the phone number is checked, and the network must be back before the two-step dialog can
 * appear.
 */
package app.phone

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.desktop.TryDesktopFragment
import app.device.DeviceHelper
import app.dialog2.ActionSheetFragment
import app.dialog2.CommonDialogFragment
import app.imports.ImportFragment
import app.imports.ImportViewModel
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.model.ConnectState
import com.ellerix.watransfer.ui.transfer.RestoreActivity
import com.ellerix.watransfer.ui.transfer.TransferActivity
import com.ellerix.watransfer.ui.transfer.decrypt.CountrySelectActivity
import com.ellerix.watransfer.ui.transfer.decrypt.DecryptActivity
import com.ellerix.watransfer.ui.tuorial.TutorialTwoStepActivity
import config.RestorePaths
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import parse.ParseFailFragment
import restore.waitFor
import java.io.File

/** Phone page, country select, import / parse / try-desktop, all in the decrypt host. */
@RunWith(RobolectricTestRunner::class)
class PhoneImportTest {
    /**
     * The application context that all helpers share; it resolves strings for toast checks and
     * owns the cache directory the backup files go into.
     */
    private val app = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Runs DecryptActivity through create, start and resume with EXTRA_BACKUP set to the file's
     * path, so the host's first page is already in place when the test reads it.
     */
    private fun host(backup: File) = Robolectric.buildActivity(DecryptActivity::class.java,
        Intent(app, DecryptActivity::class.java).putExtra(DecryptActivity.EXTRA_BACKUP, backup.path)).setup().get()

    /**
     * Returns null while no fragment sits in the container, so callers cast with as? inside
     * waitFor and a page that is still being swapped in just costs another poll.
     */
    private fun page(host: DecryptActivity): Fragment? = host.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * Deletes any earlier file first, so openOrCreateDatabase yields a database holding only the
     * given table; that table decides whether the import treats the file as a message store
     * ("messages") or not ("contacts"). Returns the same File so it can go straight into host().
     */
    private fun database(file: File, table: String) = file.apply {
        delete()
        SQLiteDatabase.openOrCreateDatabase(this, null).use { it.execSQL("CREATE TABLE $table (_id INTEGER PRIMARY KEY)") }
    }

    private fun row(list: RecyclerView, position: Int): View {
        // RecyclerView creates view holders only after a layout pass; measuring to exactly
        // 1000x3000 and laying out makes the first rows exist, so
        // findViewHolderForAdapterPosition(0) is non-null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Compares against the most recent toast only, so each call checks what the click just before
     * it showed.
     */
    private fun assertToast(res: Int) = assertEquals(app.getString(res), ShadowToast.getTextOfLatestToast())

    @Test fun phonePageChecksInOrderThenTwoStepDialogImports() {
        val host = host(database(File(app.cacheDir, "msgstore.db"), "messages"))
        val phone = page(host) as PhoneNumberFragment
        val b = phone.binding
        // With no country chosen yet, Next stops at the country-code check before it looks at the
        // phone number.
        b.btnNext.performClick()
        assertToast(R.string.hint_invalid_country_code)

        b.llCountry.performClick()
        // The country row starts CountrySelectActivity for a result; the recorded request's intent
        // is reused both to build that activity and to hand its result back.
        val request = shadowOf(host).nextStartedActivityForResult
        assertEquals(CountrySelectActivity::class.java.name, request.intent.component!!.className)
        val select = Robolectric.buildActivity(CountrySelectActivity::class.java, request.intent).setup().get()
        // Typing "germ" filters the list so that the matching country sits at adapter position 0.
        select.binding.etSearch.setText("germ")
        row(select.binding.rvList, 0).performClick()
        assertTrue(select.isFinishing)
        // Delivers the select page's result intent to the host as if the started activity had
        // returned, which fills tvCountry and tvCode.
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(select).resultIntent)
        assertEquals(listOf("Germany", "+49"), listOf(b.tvCountry.text.toString(), b.tvCode.text.toString()))

        b.btnNext.performClick()
        assertToast(R.string.phone_empty)
        // Besides the toast, an empty phone number marks the phone field's layout as selected.
        assertTrue(b.layoutPhone.isSelected)
        b.edtPhone.setText("15123456789")
        val keyboard = host.getSystemService(InputMethodManager::class.java)
        keyboard.showSoftInput(b.edtPhone, 0)
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
        // A click on the root view hides the soft keyboard that showSoftInput opened.
        b.root.performClick()
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Keeps the current network info so that it can be put back after the offline check.
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // With no active network, Next shows the network error and goes no further.
        cm.setActiveNetworkInfo(null)
        b.btnNext.performClick()
        assertToast(R.string.network_error)
        cm.setActiveNetworkInfo(online)
        b.btnNext.performClick()

        // The dialog is shown asynchronously after the online Next, so the fragment list is polled
        // for it.
        val dialog = waitFor { host.supportFragmentManager.fragments.firstOrNull { it is CommonDialogFragment } as CommonDialogFragment? }
        val d = dialog.binding!!
        assertTrue(d.tvContent.text.contains("15123456789"))
        // The bottom hint opens the two-step tutorial page.
        d.tvBottomHint.performClick()
        assertEquals(TutorialTwoStepActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        // With no messenger installed, the positive button only shows a toast and the dialog stays
        // added.
        d.btnPositive.performClick()
        assertToast(R.string.whatsapp_not_install)
        assertTrue(dialog.isAdded)
        // The negative button goes on to the import page without the messenger.
        d.btnNegative.performClick()

        val import = waitFor { page(host) as? ImportFragment }
        // The account line joins the code and the number with a space, e.g. "+49" and
        // "15123456789" give "+49 15123456789".
        assertEquals("+49 15123456789", import.binding.tvAccount.text.toString())
        waitFor { host.isFinishing } // the country page's start is still on record: wait for the wizard's
        // Once the host finishes, the next recorded start is the restore page in MODE_A2P.
        val restore = shadowOf(host).nextStartedActivity
        assertEquals(RestoreActivity::class.java.name, restore.component!!.className)
        assertEquals(TransferActivity.MODE_A2P, restore.getIntExtra(TransferActivity.EXTRA_MODE, -1))
        assertTrue(host.isFinishing && !dialog.isAdded && !import.binding.errorView.isVisible)
        // The backup ends up copied into RestorePaths.msgStoreDir as msgstore.db with a nonzero
        // length.
        assertTrue(File(RestorePaths.msgStoreDir, "msgstore.db").length() > 0)
    }

    @Test fun countryListFiltersClearsAndSelects() {
        val c = Robolectric.buildActivity(CountrySelectActivity::class.java).setup().get()
        val b = c.binding
        // With no query the list holds 219 rows; a query that matches nothing leaves a single row
        // that carries the not-found message.
        assertEquals(219, b.rvList.adapter!!.itemCount)
        b.etSearch.setText("zzz")
        assertEquals(1, b.rvList.adapter!!.itemCount)
        assertEquals("Sorry, we couldn't find what you were looking for", (row(b.rvList, 0).findViewById<TextView>(R.id.tv_message)).text)
        // Clearing brings the full list back and hides the clear icon.
        b.ivClear.performClick()
        assertEquals(219, b.rvList.adapter!!.itemCount)
        assertFalse(b.ivClear.isVisible)
        // For "+81" the search icon returns Japan in the english_name and phone_code extras, with
        // the code lacking its plus sign.
        b.etSearch.setText("+81")
        b.ivSearch.performClick()
        assertEquals(listOf("Japan", "81"), shadowOf(c).resultIntent.let { listOf(it.getStringExtra("english_name"), it.getStringExtra("phone_code")) })
        assertTrue(c.isFinishing)

        // Back finishes with RESULT_CANCELED.
        val back = Robolectric.buildActivity(CountrySelectActivity::class.java).setup().get()
        back.binding.ivBack.performClick()
        assertTrue(back.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).resultCode)
    }

    @Test fun importShowsErrorsRetriesAndKnowsExistingData() {
        val file = File(app.cacheDir, "backup.db")
        val host = host(file)
        val vm = ViewModelProvider(host)[ImportViewModel::class.java]
        // The ViewModel is set up directly rather than through the phone page, and setStep(1)
        // brings up the import page.
        vm.countryCode = "44"
        vm.phone = "7700900123"
        vm.setStep(1) // as the two-step dialog's "turned off" does
        // The backup file does not exist yet, so the first import attempt ends on the error view.
        val failed = waitFor { (page(host) as? ImportFragment)?.takeIf { it.binding.errorView.isVisible } }

        database(file, "contacts") // a database, but not a message store
        // Retrying on a database without a messages table leads to ParseFailFragment.
        failed.binding.ivError.performClick()
        val parseFail = waitFor { page(host) as? ParseFailFragment }
        database(file, "messages")
        // The flag is set before the retry so that the assertion after it shows the retry clears
        // it.
        vm.dataExists = true
        parseFail.binding.btnTryAgain.performClick()
        assertFalse(vm.dataExists)
        // With a real message store in place, the retry reaches RestoreActivity.
        assertEquals(RestoreActivity::class.java.name, waitFor { shadowOf(host).nextStartedActivity }.component!!.className)

        (page(host) as ImportFragment).binding.btnTryAgain.performClick()
        // A further retry from the import page sets dataExists again, with outcome 2.
        waitFor { vm.dataExists }
        assertEquals(2, vm.outcome.value)
        (page(host) as ImportFragment).binding.btnPrevious.performClick()
        // Previous on the import page leads back to the phone page.
        waitFor { page(host) as? PhoneNumberFragment }
    }

    @Test fun everyRetryOnTheImportPageShowsItsOwnResult() { // a fast result must reach the page swapped in, not the outgoing one
        // The file never exists, so every attempt ends on the error view.
        val host = host(File(app.cacheDir, "missing.db"))
        ViewModelProvider(host)[ImportViewModel::class.java].setStep(1)
        var shown = waitFor { (page(host) as? ImportFragment)?.takeIf { it.binding.errorView.isVisible } }
        repeat(20) { i -> // the race hit about one retry in four
            val old = shown
            (if (i % 2 == 0) old.binding.ivError else old.binding.btnTryAgain).performClick()
            // The match must be a new ImportFragment instance (it !== old) that shows the error; a
            // check on the old instance would pass on its stale state.
            shown = waitFor(2000) { (page(host) as? ImportFragment)?.takeIf { it !== old && it.binding.errorView.isVisible } }
        }
    }

    @Test fun encryptedBackupOffersDesktopVersion() {
        // 64 bytes, all of value 7, under a .crypt14 name: the import cannot read the file as a
        // plain database and moves to the desktop-offer page.
        val host = host(File(app.cacheDir, "msgstore.db.crypt14").apply { writeBytes(ByteArray(64) { 7 }) })
        ViewModelProvider(host)[ImportViewModel::class.java].setStep(1)
        val desktop = waitFor { page(host) as? TryDesktopFragment }
        // Connect is pressed only once the device state is DISCONNECTED; in that state it opens an
        // action sheet whose content is text_more_features_content1.
        waitFor { DeviceHelper.connectState.value == ConnectState.DISCONNECTED }
        desktop.binding.btnConnect.performClick()
        val sheet = waitFor { host.supportFragmentManager.fragments.firstOrNull { it is ActionSheetFragment } }
        val text = (sheet as ActionSheetFragment).dialog!!.findViewById<TextView>(R.id.tv_content).text
        assertEquals(app.getText(R.string.text_more_features_content1).toString(), text.toString())
    }
}
