package app.dispatch

class CancelCallbackHandler(
    val owner: MainHandlerDispatcher,
    callback: ResumeTask
) : (Throwable?) -> Unit {
    val callback: Runnable = callback

    /**
     * Removes the posted callback from the owner's handler, so it will not run.
     */
    override fun invoke(cause: Throwable?) {
        owner.handler.removeCallbacks(callback)
    }
}
