package app.dispatch

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Posted to the handler; run passes the dispatcher and Unit to the continuation.
 */
class ResumeTask(
    continuation: CancellableContinuation<Unit>,
    val block: MainHandlerDispatcher
) : Runnable {
    val continuation: CancellableContinuation<Unit> = continuation

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun run() {
        with(continuation) { block.resumeUndispatched(Unit) }
    }
}
