/*
 * Inflates the failure page's binding and attaches one click listener per button when the content
 * is set up. Each listener pairs a target with a numeric code. Only the retry button targets the
 * view model shared through the host activity; the other two target this fragment.
 */
package restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BindingFragment
import app.dialog2.ClickHandler
import app.dialog2.ViewClickDispatcher
import app.transfer.TransferViewModel
import com.ellerix.waitransorgo.databinding.FragmentTransFailBinding

/** Failure page: try again from the selection (ViewClickDispatcher 15), retry the restore as chosen (ClickHandler 14), quit (ClickHandler 13). */
class TransFailFragment : BindingFragment<FragmentTransFailBinding>() {
    /**
     * Passes false for attachToParent so the base fragment gets the view back without it already
     * being added to container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTransFailBinding.inflate(inflater, container, false)

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding.btnTryAgain.setOnClickListener(ViewClickDispatcher(this, 15))
        // ViewModelProvider on requireActivity() returns the activity-scoped TransferViewModel,
        // the same instance other screens of that activity see; requireActivity() throws if the
        // fragment is not attached.
        binding.btnRetry.setOnClickListener(ClickHandler(ViewModelProvider(requireActivity())[TransferViewModel::class.java], 14))
        binding.btnQuit.setOnClickListener(ClickHandler(this, 13))
    }
}
