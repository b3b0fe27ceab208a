/*
 * Import step page of the decrypt host. It shows the phone number being imported and wires its
 * three controls to the shared click helpers with codes 12, 13 and 14. It shows import results
 * from the activity-scoped ImportViewModel through EventObserver.
 */
package app.imports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.base.BindingFragment
import app.dialog2.ClickDispatcher
import app.dialog2.ClickHandler
import app.dialog2.ClickListener
import app.transfer.ui.EventObserver
import com.ellerix.waitransorgo.databinding.FragmentImportBinding

/**
 * Import page of the decrypt host (step 1; the view model imports the backup): the result shows through EventObserver 1
 * (error view or not); try again (ClickHandler 12, the error icon ClickListener 13), back to the number (ClickDispatcher 14).
 */
class ImportFragment : BindingFragment<FragmentImportBinding>() {
    /**
     * activityViewModels shares this view model with the host activity, so countryCode and phone
     * are already set when the page opens.
     */
    val viewModel: ImportViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentImportBinding.inflate(inflater, container, false)

    override fun setUpContent(savedInstanceState: Bundle?) {
        // Example: countryCode 44 and phone 7700 show as +44 7700.
        binding.tvAccount.text = "+${viewModel.countryCode} ${viewModel.phone}"
        binding.btnTryAgain.setOnClickListener(ClickHandler(this, 12))
        binding.ivError.setOnClickListener(ClickListener(this, 13))
        binding.btnPrevious.setOnClickListener(ClickDispatcher(this, 14))
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed.
        viewModel.status.observe(viewLifecycleOwner, EventObserver(viewModel, this, 1))
    }
}
