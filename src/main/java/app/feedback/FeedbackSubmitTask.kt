/*
 * Suspend task that marks the feedback view model as sending, awaits ApiClient's feedback call and
 * stores the response.
 */
package app.feedback

import api.ApiClient
import kotlinx.coroutines.CoroutineScope

/**
 * Sends one feedback (email, content, whether the app log may be uploaded) and reports the outcome to [viewModel]:
 * `sending` is true while the request runs, then `result` holds the server's answer (network errors come back as
 * error responses from the API layer).
 */
class FeedbackSubmitTask(
    val viewModel: FeedbackViewModel,
    val uploadLog: Boolean,
    val content: String,
    val email: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // It writes LiveData.value, so the task must run on the main thread.
        viewModel.sending.value = true
        try {
            // The log flag is sent as 1 or 0; with 1, the API's default argument attaches the log
            // text.
            viewModel.result.value = ApiClient.instance().feedback(email, content, if (uploadLog) 1 else 0, "1300")
        } finally {
            // finally resets sending even when the call throws or is canceled; the exception then
            // propagates and result keeps its old value.
            viewModel.sending.value = false
        }
    }
}
