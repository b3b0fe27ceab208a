/*
 * Cancellation handler that removes a pending ResumeTask from its owner dispatcher's handler
 * queue.
 */
package app.dispatch

class CancelCallbackHandler(
    val owner: MainHandlerDispatcher,
    val callback: ResumeTask
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        owner.handler.removeCallbacks(callback)
    }
}
