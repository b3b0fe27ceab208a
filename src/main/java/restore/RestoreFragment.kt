/*
 * Shares RestoreViewModel with its activity, mirrors progress into the bar and percent label, and
 * hands each result to BackUpStateObserver with code 2.
 */
package restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.backup.ui.BackUpStateObserver
import app.base.BindingFragment
import com.ellerix.waitransorgo.databinding.FragmentRestoreBinding

/** Progress page: runs the restore (again when the selection changed or the last run did not succeed) and moves on with its result. */
class RestoreFragment : BindingFragment<FragmentRestoreBinding>() {
    val viewModel: RestoreViewModel by lazy { ViewModelProvider(requireActivity())[RestoreViewModel::class.java] }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRestoreBinding.inflate(inflater, container, false)

    override fun setUpContent(savedInstanceState: Bundle?) {
        val last = viewModel.result.value
        // Result -1 never starts a run; otherwise a run starts when firstRun is set or the last
        // result is not 0, e.g. 0 with firstRun false keeps the earlier outcome.
        if (last != -1 && (viewModel.firstRun.get() || last != 0)) viewModel.start()
        viewModel.progress.observe(viewLifecycleOwner) {
            binding.pbProcess.progress = it
            binding.tvProgress.text = "$it%"
        }
        viewModel.result.observe(viewLifecycleOwner, BackUpStateObserver(this, 2))
    }
}
