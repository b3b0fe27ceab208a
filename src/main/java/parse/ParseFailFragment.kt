/*
 * Error page inside the decrypt host; it shares ImportViewModel with the activity through
 * activityViewModels, so reset changes state the host and its other pages read. Quit finishes the
 * whole activity, not just this page.
 */
package parse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.base.BindingFragment
import app.dialog2.ClickHandler
import app.imports.ImportViewModel
import com.ellerix.waitransorgo.databinding.FragmentParseFailBinding

/** The imported backup could not be read (decrypt host step 2): try again (ClickHandler 11: reset, then import again), quit. */
class ParseFailFragment : BindingFragment<FragmentParseFailBinding>() {
    val viewModel: ImportViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentParseFailBinding.inflate(inflater, container, false)

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding.btnTryAgain.setOnClickListener(ClickHandler(this, 11))
        binding.btnQuit.setOnClickListener { requireActivity().finish() }
    }

    /** The unreadable copy no longer counts as existing data. */
    fun reset() {
        viewModel.dataExists = false
    }
}
