/*
 * View model with two LiveData fields that FeedbackSubmitTask writes; result has no value until
 * the first answer arrives.
 */
package app.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ellerix.common.data.api.response.ApiResponse

/** State of the feedback page: whether a submission is being sent, and the server's answer to the last one. */
class FeedbackViewModel : ViewModel() {
    val sending = MutableLiveData(false)
    val result = MutableLiveData<ApiResponse<*>>()
}
