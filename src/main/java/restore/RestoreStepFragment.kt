/*
 * Inflates the restore-step layout, confirms that each required child view is present before
 * building the binding, and wires the next button to a TransferViewModel. The view model comes
 * from the activity, so any other component that uses the same activity as owner gets the same
 * instance. The binding.btnNext used in setUpContent is the Button that createBinding found and
 * passed into the binding constructor.
 */
package restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.base.BindingFragment
import androidx.viewbinding.ViewBindings
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.FragmentRestoreStepBinding
import app.transfer.TransferViewModel

/**
 * 恢复步骤页
 */
class RestoreStepFragment : BindingFragment<FragmentRestoreStepBinding>() {

    override fun setUpContent(savedInstanceState: Bundle?) {
        // requireActivity throws if the fragment is not attached, so this needs a live host
        // activity.
        val vm = ViewModelProvider(requireActivity())[TransferViewModel::class.java]
        binding.btnNext.setOnClickListener {
            // Advancing is left to the view model, and the fragment keeps no step state of its
            // own.
            vm.next()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRestoreStepBinding {
        // Passing false for attachToRoot returns the inflated view without adding it to container.
        val view = inflater.inflate(R.layout.fragment_restore_step, container, false)
        // Tracks the id of the view currently being checked, for the error message
        var missingId = R.id.btn_next
        // findChildViewById returns null when the id is absent, and the nullable cast keeps that
        // null instead of throwing.
        val btnNext = ViewBindings.findChildViewById<View>(view, R.id.btn_next) as Button?
        if (btnNext != null) {
            // Each id is recorded before its lookup, so a failure names the first absent view. For
            // example, if iv_restore_step2 is missing, the throw reports iv_restore_step2.
            missingId = R.id.iv_restore_step1
            if (ViewBindings.findChildViewById<View>(view, R.id.iv_restore_step1) as ImageView? != null) {
                missingId = R.id.iv_restore_step2
                if (ViewBindings.findChildViewById<View>(view, R.id.iv_restore_step2) as ImageView? != null) {
                    missingId = R.id.iv_restore_step3
                    if (ViewBindings.findChildViewById<View>(view, R.id.iv_restore_step3) as ImageView? != null) {
                        missingId = R.id.line1
                        // line1 and line2 are only checked for presence, as any View type.
                        if (ViewBindings.findChildViewById<View>(view, R.id.line1) != null) {
                            missingId = R.id.line2
                            if (ViewBindings.findChildViewById<View>(view, R.id.line2) != null) {
                                missingId = R.id.tv_step1_title
                                if (ViewBindings.findChildViewById<View>(view, R.id.tv_step1_title) as TextView? != null) {
                                    missingId = R.id.tv_step2_title
                                    if (ViewBindings.findChildViewById<View>(view, R.id.tv_step2_title) as TextView? != null) {
                                        missingId = R.id.tv_step3_title
                                        if (ViewBindings.findChildViewById<View>(view, R.id.tv_step3_title) as TextView? != null) {
                                            missingId = R.id.tv_top_hint
                                            if (ViewBindings.findChildViewById<View>(view, R.id.tv_top_hint) as TextView? != null) {
                                                // Only the root and btnNext go into the binding, and
                                                // the other views are checked but not kept. A root
                                                // that is not a FrameLayout fails this cast.
                                                return FragmentRestoreStepBinding(view as FrameLayout, btnNext)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the id for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
