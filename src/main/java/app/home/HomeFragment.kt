/*
 * Home screen fragment that inflates its layout by hand, checking each required child view in
 * turn, and wires three tap targets to click handlers. Its companion opens an action sheet whose
 * action records a click event, and it records a view event when the sheet is shown.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.base.BindingFragment
import com.ellerix.waitransorgo.databinding.FragmentHomeBinding
import app.dialog2.ActionSheetFragment
import app.dialog2.ClickHandler
import app.dialog2.ClickListener
import app.dialog2.ViewClickDispatcher
import app.util.AnalyticsTracker
import androidx.viewbinding.ViewBindings

import com.ellerix.waitransorgo.R

class HomeFragment : BindingFragment<FragmentHomeBinding>() {
	override
	fun createBinding(inflater: LayoutInflater,container: ViewGroup?,): FragmentHomeBinding {
		val view = inflater.inflate(R.layout.fragment_home, container, false)
		// Id of the required view being looked up; reported if it is missing
		var missingId = R.id.fl_backup
		// Checks run in a fixed order. missingId is advanced before each lookup, so the thrown
		// message names the first absent view.
		val flBackup = ViewBindings.findChildViewById(view, R.id.fl_backup) as FrameLayout?
		if (flBackup != null) {
			missingId = R.id.fl_read_export
			val flReadExport = ViewBindings.findChildViewById(view, R.id.fl_read_export) as FrameLayout?
			if (flReadExport != null) {
				missingId = R.id.fl_transfer
				val flTransfer = ViewBindings.findChildViewById(view, R.id.fl_transfer) as FrameLayout?
				if (flTransfer != null) {
					missingId = R.id.iv_title
					// iv_title and ll_content are only checked for presence and are not passed
					// into the binding.
					if (ViewBindings.findChildViewById(view, R.id.iv_title) as TextView? != null) {
						missingId = R.id.ll_content
						if (ViewBindings.findChildViewById(view, R.id.ll_content) as ConstraintLayout? != null) {
							// The root is cast to ConstraintLayout, so the layout's root must be
							// one, or this throws ClassCastException.
							return FragmentHomeBinding(view as ConstraintLayout, flBackup, flReadExport, flTransfer)
						}
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override
	fun setUpContent(savedInstanceState: Bundle?) {
		binding.flTransfer.setOnClickListener(ClickHandler(this, 4))
		binding.flBackup.setOnClickListener(ClickListener(this, 5))
		binding.flReadExport.setOnClickListener(ViewClickDispatcher(this, 4))
	}

	companion object {
		@JvmStatic
		fun openLinkSheet(fragment: HomeFragment) {
			val actionSheet = ActionSheetFragment()
			actionSheet.setAction(HomeLinkClickTracker)
			// Uses the parent fragment manager, so the sheet is added alongside this fragment
			// rather than inside it.
			actionSheet.showInManager(fragment.parentFragmentManager)
			AnalyticsTracker.track("view_link_home")
		}
	}
}
