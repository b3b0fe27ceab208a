/*
 * Builds a centred, fixed-width dialog with a title and two text buttons, from a view binding that
 * is checked when the object is constructed. The binding is inflated in the property initializer,
 * and onCreate attaches it, sizes the window and sets the button listeners. Confirm goes through
 * ClickDispatcher type 0, which calls the public listener, so listener must be set before the user
 * taps for the confirm to reach anyone.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.ellerix.common.views.MaxHeightScrollView
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.CommonDialogBinding

/**
 * Common dialog.
 */
class CommonDialog(context: Context) : Dialog(context, R.style.dialogstyle) {
    // Every required child must be present, otherwise the id of the missing one is reported
    val binding: CommonDialogBinding = layoutInflater.inflate(R.layout.dialog_common, null, false).let { view ->
        var missingId = R.id.ll_btn
        // Lookups run in a fixed order, and missingId is advanced before each one, so the message
        // names the first absent view. For example, if ll_btn exists but the scroll view does not,
        // it names sv_dialog_common_title.
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_btn) != null) {
            missingId = R.id.sv_dialog_common_title
            if (ViewBindings.findChildViewById<MaxHeightScrollView>(view, R.id.sv_dialog_common_title) != null) {
                missingId = R.id.tv_dialog_common_cancel
                val cancel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_dialog_common_cancel)
                if (cancel != null) {
                    missingId = R.id.tv_dialog_common_confirm
                    val confirm = ViewBindings.findChildViewById<TextView>(view, R.id.tv_dialog_common_confirm)
                    if (confirm != null) {
                        missingId = R.id.tv_dialog_common_title
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_dialog_common_title)
                        if (title != null) {
                            missingId = R.id.tv_img
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.tv_img) != null) {
                                // Only the root, cancel, confirm and title views go into the
                                // binding. The other three lookups just verify that those views
                                // are present.
                                return@let CommonDialogBinding(view as ConstraintLayout, cancel, confirm, title)
                            }
                        }
                    }
                }
            }
        }
        // Construction fails here, so a CommonDialog never exists with a partial binding.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    var listener: CommonDialogListener? = null
    /**
     * A null resource hides the title entirely instead of showing empty text. This works before or
     * after onCreate, because the binding is built at construction.
     */
    fun setTitle(titleRes: Int?) {
        binding.tvDialogCommonTitle.apply {
            if (titleRes == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setText(titleRes)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.apply {
            setGravity(Gravity.CENTER)
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The width is the dp_290 dimension in pixels, truncated to Int, and the height wraps
            // the content.
            attributes.width = context.resources.getDimension(R.dimen.dp_290).toInt()
            setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_14_white))
        }
        binding.tvDialogCommonCancel.setOnClickListener(ViewClickDispatcher(this, 0))
        binding.tvDialogCommonConfirm.setOnClickListener(ClickDispatcher(this, 0))
    }

    interface CommonDialogListener {
        fun onButtonClick()
        fun onConfirm(
            dialog: CommonDialog
        )
        fun cancel()
    }
}
