/*
 * Final page of the restore wizard; its one button finishes the host activity, ending the whole
 * wizard instead of going back to an earlier page.
 */
package restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BindingFragment
import com.ellerix.waitransorgo.databinding.FragmentRestoreCompleteBinding

/** Complete page of a successful restore; its button closes the wizard. */
class RestoreCompleteFragment : BindingFragment<FragmentRestoreCompleteBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRestoreCompleteBinding.inflate(inflater, container, false)

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding.btnNext.setOnClickListener { requireActivity().finish() }
    }
}
