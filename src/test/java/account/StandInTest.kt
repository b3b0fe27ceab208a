/*
 * Shared base class and helpers for the account tests. Before each test a fresh account server
 * starts on port 0, the app's API base URL is pointed at it, and the stored user and the payment
 * manager's live state are reset. After each test the server is closed. The helpers run app calls
 * to completion, pump the main looper and read which activity the app started.
 */
package account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dialog2.CommonDialogFragment
import app.payment.PaymentManager
import app.util.AppConfig
import com.ellerix.watransfer.utils.SpUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.AccountServer
import util.DigestUtils
import java.time.Duration

const val EMAIL = "ann@example.com"
const val PWD = "abc12345"

/** Account/member tests: the stand-in on a free loopback port, the app's API pointed at it, no stored sign-in. */
abstract class StandInTest {
    lateinit var server: AccountServer

    @Before
    fun startStandIn() {
        // Port 0 lets the system pick a free port, so runs do not collide.
        server = AccountServer.start(0)
        AppConfig.apiBaseUrl = server.url()
        // commit() writes synchronously, so the cleared sign-in is gone before any activity reads
        // it.
        SpUtils.User.prefs.edit().clear().commit()
        PaymentManager.tokenLiveData.value = null
        PaymentManager.permissionLiveData.value = null
        // Drains at most one pending result, so one left by an earlier test is not received by
        // this one.
        PaymentManager.resultChannel.tryReceive()
    }

    @After
    fun stopStandIn() = server.close()

    /** Registers and signs in through the app's own call (as the sign-up page does). */
    fun signUp() {
        // runBlocking waits for the network call, and idle then runs whatever it queued on the
        // main looper.
        runBlocking { PaymentManager.loginWithChannel(EMAIL, md5(PWD), "Ann", "Lee") }
        idle()
    }

    /** The test's own grant of [sku] (bought through [payChannel], 18 = Google Play) on the stand-in, then the app fetches its member state. */
    fun grant(sku: String, payChannel: Int = 18) {
        server.grant(EMAIL, sku, payChannel)
        runBlocking { PaymentManager.fetchMemberInfo() }
        idle()
    }
}

/**
 * Kotlin's toByteArray defaults to UTF-8, so this equals DigestUtils.digest(String).
 */
fun md5(s: String) = DigestUtils.digest(s.toByteArray(), "MD5")

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper (advancing its clock) until [done] holds; network replies arrive on real threads. */
fun waitUntil(ms: Long = 8000, done: () -> Boolean) {
    // The deadline uses wall-clock time because the looper clock is advanced by hand; past the
    // default 8000 ms, check throws IllegalStateException.
    val end = System.currentTimeMillis() + ms
    while (!done()) {
        check(System.currentTimeMillis() < end) { "condition not met in $ms ms" }
        // Each round moves the looper clock on by 50 ms, running due main-thread work, then sleeps
        // 10 ms so network threads can progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/**
 * Pops the next intent the application started, or null when none is left; each call consumes one.
 */
fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

fun nextClass() = nextStarted()?.component?.className

@Suppress("UNCHECKED_CAST")
fun <T : Activity> open(intent: Intent): ActivityController<T> =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()

fun FragmentActivity.commonDialog() =
    supportFragmentManager.findFragmentByTag(CommonDialogFragment::class.java.canonicalName) as CommonDialogFragment?

/** Taps the click span on [word] of the text view. */
fun clickWord(tv: TextView, word: String) {
    // Finds the word's first index and takes the one click span covering its first character;
    // single() throws if there is none or more than one.
    val i = tv.text.indexOf(word)
    (tv.text as Spanned).getSpans(i, i + 1, ClickableSpan::class.java).single().onClick(tv)
}
