/*
 * Tests that Dispatchers.Main resolves to the app's MainHandlerDispatcher and behaves correctly on
 * Robolectric's paused main looper. A launch is posted rather than run in place, and delays follow
 * the looper clock to the millisecond. Cancelling removes the pending delayed callback, and the
 * immediate variant runs at once on the main thread. A second test checks that an uncaught
 * coroutine error reaches the thread's handler exactly once.
 */
package app.dispatch

import android.os.Looper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.ServiceLoader

/** Dispatchers.Main is the app's MainHandlerDispatcher on the main looper (launch, delay, cancel, uncaught errors). */
@OptIn(DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class MainDispatcherTest {
    /**
     * The paused main looper runs nothing until idled, so the test releases each step explicitly.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun launchDelayAndCancelOnMainLooper() {
        assertTrue(Dispatchers.Main is MainHandlerDispatcher)
        val log = mutableListOf<String>()
        GlobalScope.launch(Dispatchers.Main) {
            log += "start on main=" + (Looper.myLooper() == Looper.getMainLooper())
            delay(1000)
            log += "resumed"
        }
        assertTrue(log.isEmpty()) // posted to the handler, not run in place
        looper.idle()
        assertEquals(listOf("start on main=true"), log)
        // At 999 ms the delay has not expired; one more millisecond resumes it.
        looper.idleFor(Duration.ofMillis(999))
        assertEquals(1, log.size)
        looper.idleFor(Duration.ofMillis(1))
        assertEquals("resumed", log.last())

        val job = GlobalScope.launch(Dispatchers.Main) { delay(60_000); log += "late" }
        looper.idle()
        val handler = (Dispatchers.Main as MainHandlerDispatcher).handler
        // The 60-second delay is held as a pending callback on the dispatcher's handler.
        assertTrue(handler.hasMessagesOrCallbacks()) // the delayed resume waits on the handler
        job.cancel()
        looper.idle()
        assertFalse(handler.hasMessagesOrCallbacks()) // CancelCallbackHandler removed it
        assertTrue(job.isCancelled)

        var immediate = false
        // immediate skips posting when already on the main thread, which the Robolectric test
        // thread is.
        GlobalScope.launch(Dispatchers.Main.immediate) { immediate = true }
        assertTrue(immediate) // already on the main looper: runs in place
    }

    @Test
    fun uncaughtCoroutineErrorReachesTheThreadHandler() {
        // Coroutines finds global exception handlers through ServiceLoader, so registration there
        // is what puts this handler in the list.
        val handlers = ServiceLoader.load(CoroutineExceptionHandler::class.java).toList()
        assertTrue(handlers.any { it is ReflectiveExceptionHandler })
        // On API 35 the registered handler forwards nothing itself (pre-handler only on 26/27); the error still
        // reaches the thread's uncaught-exception handler exactly once.
        val thread = Thread.currentThread()
        val old = thread.uncaughtExceptionHandler
        val seen = mutableListOf<Throwable>()
        // A recording handler replaces the thread's own for the launch, and finally restores the
        // old one.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> seen += e }
        try {
            GlobalScope.launch(Dispatchers.Main) { throw IllegalStateException("boom") }
            looper.idle()
        } finally {
            thread.uncaughtExceptionHandler = old
        }
        // Exactly one error, the thrown one, reached the handler.
        assertEquals(listOf("boom"), seen.map { it.message })
    }
}
