/*
 * Checks the feedback form against an AccountServer started on a free port. AppConfig.apiBaseUrl
 * is pointed at that server before each test, and the server is closed after. Invalid input is
 * stopped on the page with a toast; it never shows a loading dialog or reaches the server. A valid
 * submit shows a LoadingDialog, sends the fields, hides the dialog and finishes with a thanks
 * toast. When the server is down, the page stays open and shows the network error toast.
 */
package com.ellerix.watransfer.ui.mine

import android.os.Looper
import app.dialog2.LoadingDialog
import app.util.AppConfig
import com.ellerix.waitransorgo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.AccountServer

/** The feedback form validates email, then content, and sends to the server with the upload-log choice. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private lateinit var server: AccountServer

    /**
     * Port 0 lets the server pick a free port, so its URL is read back and set each time.
     */
    @Before fun start() { server = AccountServer.start(0); AppConfig.apiBaseUrl = server.url() }
    @After fun stop() = server.close()

    /**
     * Runs up to 100 rounds of idling the main looper and then sleeping 50 ms. It throws instead
     * of returning, so a hang fails the test.
     */
    private fun waitFor(cond: () -> Boolean) {
        for (i in 0 until 100) { shadowOf(Looper.getMainLooper()).idle(); if (cond()) return; Thread.sleep(50) }
        throw AssertionError("timed out")
    }

    @Test
    fun validatesThenSends() {
        val page = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val b = page.binding
        // Each case breaks only one rule. Blank and malformed emails come first, then a valid
        // email with empty content, which shows that the email is checked before the content.
        for ((email, content, toast) in listOf(Triple("", "hi", "Please fill in the correct email address!"),
                Triple("not-an-email", "hi", "Please fill in the correct email address!"),
                Triple("me@example.com", "", "Content cannot be empty\uff01"))) {
            b.etEmail.setText(email); b.etContent.setText(content)
            // Reset so each assert sees only the toast from this click.
            ShadowToast.reset()
            b.btnSubmit.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        assertTrue(ShadowDialog.getShownDialogs().none { it is LoadingDialog })
        assertTrue(server.feedback.isEmpty())

        b.cbUploadLog.performClick()
        assertTrue(b.cbUploadLog.isChecked)
        // The spaces around the email are trimmed before sending, as the first recorded field
        // shows.
        b.etEmail.setText(" me@example.com "); b.etContent.setText("Restore stops at 50%")
        b.btnSubmit.performClick()
        waitFor { page.isFinishing }
        // The server records each submission as "|"-joined fields. The first three are the email,
        // the content and the upload-log choice, which is "1" because the box was checked.
        assertEquals(listOf("me@example.com", "Restore stops at 50%", "1"), server.feedback.single().split("|").take(3))
        val loading = ShadowDialog.getShownDialogs().single { it is LoadingDialog }
        assertFalse(loading.isShowing)
        assertEquals(page.getString(R.string.thanks), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun serverDownKeepsThePageWithTheError() {
        server.down = true
        val page = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        page.binding.etEmail.setText("me@example.com"); page.binding.etContent.setText("hello")
        page.binding.btnSubmit.performClick()
        // Waits for a loading dialog that was shown and is hidden again, which marks the request
        // as done.
        waitFor { ShadowDialog.getShownDialogs().any { it is LoadingDialog && !it.isShowing } }
        assertFalse(page.isFinishing)
        assertEquals("Network error! Please check the network", ShadowToast.getTextOfLatestToast())
    }
}
