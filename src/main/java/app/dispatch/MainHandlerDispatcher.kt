/*
 * Coroutine dispatcher that runs work on a Handler's looper and supports delay and timeouts. Each
 * instance has a twin: the normal one always posts, and the immediate one runs in place when the
 * caller is already on the handler's looper. When the handler rejects a post because its looper
 * has quit, the coroutine is canceled and the block is sent to Dispatchers.IO so it can finish
 * cancelling.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.NonDisposableHandle
import kotlinx.coroutines.cancel
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/** Dispatches to [handler]'s looper; the [immediate] twin runs in place when already on that looper. */
@OptIn(InternalCoroutinesApi::class)
class MainHandlerDispatcher(val handler: Handler, private val invokeImmediately: Boolean = false) : AbstractHandlerDispatcher() {

    /**
     * The normal dispatcher creates its immediate twin once; a dispatcher built with
     * invokeImmediately true returns itself.
     */
    override val immediate: MainHandlerDispatcher =
        if (invokeImmediately) this else MainHandlerDispatcher(handler, true)

    /**
     * Example: with the main Handler, the immediate twin called on the main thread returns false
     * and resumes in place; called from a background thread, or on the normal dispatcher, it
     * returns true and posts.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (!handler.post(block)) cancelOnRejection(context, block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val task = ResumeTask(continuation, this)
        // Handler adds the delay to the current uptime, so capping it at half of Long.MAX_VALUE
        // keeps that sum from overflowing.
        if (handler.postDelayed(task, timeMillis.coerceAtMost(MAX_DELAY))) {
            continuation.invokeOnCancellation(CancelCallbackHandler(this, task))
        } else {
            cancelOnRejection(continuation.context, task)
        }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        if (handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))) {
            // Disposing removes the posted block once the timeout is no longer needed.
            return DisposableHandle { handler.removeCallbacks(block) }
        }
        cancelOnRejection(context, block)
        return NonDisposableHandle
    }

    private fun cancelOnRejection(context: CoroutineContext, block: Runnable) {
        context.cancel(CancellationException("The handler of dispatcher '$this' was closed; the task was rejected"))
        Dispatchers.IO.dispatch(context, block)
    }

    override fun toString(): String = if (invokeImmediately) "Main.immediate" else "Main"

    /**
     * Equality compares the handler and the mode, so the two twins are not equal.
     */
    override fun equals(other: Any?) =
        other is MainHandlerDispatcher && other.handler == handler && other.invokeImmediately == invokeImmediately

    override fun hashCode() = System.identityHashCode(handler) xor if (invokeImmediately) 1231 else 1237

    private companion object {
        const val MAX_DELAY = Long.MAX_VALUE / 2
    }
}
