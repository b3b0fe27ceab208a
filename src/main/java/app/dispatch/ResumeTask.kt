/*
 * Runnable, posted to the dispatcher's handler, that resumes the continuation with Unit on the
 * spot instead of dispatching it again.
 */
package app.dispatch

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi

class ResumeTask(
    val continuation: CancellableContinuation<Unit>,
    val dispatcher: MainHandlerDispatcher
) : Runnable {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun run() {
        with(continuation) { dispatcher.resumeUndispatched(Unit) }
    }
}
