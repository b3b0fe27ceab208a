package app.dispatch

import d5.j_2
import d5.k_2

/**
 * Posted to the handler; run passes the dispatcher and Unit to the continuation.
 */
class ResumeTask(
    continuation: k_2,
    val block: MainHandlerDispatcher
) : Runnable {
    val continuation: j_2 = continuation

    override fun run() {
        continuation.e(block, Unit)
    }
}
