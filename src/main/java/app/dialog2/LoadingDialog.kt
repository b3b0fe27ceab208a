/*
 * Shows a small, borderless, undimmed loading hint centred on screen, built from a layout with a
 * progress bar and a hint text. The binding is checked and created as the first property. The init
 * block runs after it, configures the window and then installs the binding's root as the content.
 */
package app.dialog2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBindings
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.LoadingDialogBinding
import com.ellerix.watransfer.ui.mine.FeedbackActivity

/**
 * The constructor accepts a FeedbackActivity rather than any Context, so only that screen can
 * create this dialog.
 */
class LoadingDialog(context: FeedbackActivity): AppCompatDialog(context) {
    // Every required child must be present, otherwise the id of the missing one is reported
    val binding: LoadingDialogBinding = layoutInflater.inflate(R.layout.dialog_hint_loading, null, false).let { view ->
        var missingId = R.id.iv_icon
        // If the progress bar or the hint text is missing, the exception names the first absent
        // id, so construction fails instead of yielding a half-bound dialog.
        if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.iv_icon) != null) {
            missingId = R.id.tv_hint
            val tvHint = ViewBindings.findChildViewById<TextView>(view, R.id.tv_hint)
            if (tvHint != null) {
                return@let LoadingDialogBinding(view as LinearLayout, tvHint)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    init {
        window?.apply {
            attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            )
            setGravity(Gravity.CENTER)
            // A transparent background and zero dim keep the screen behind visible and undarkened,
            // and touches outside do not cancel the dialog.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
            setDimAmount(0f)
            // Reassigning the same object passes the edited width and height through setAttributes
            // so the window applies them.
            attributes = attributes
        }
        // This runs after binding is initialised because Kotlin executes property initialisers and
        // init blocks in declaration order.
        setContentView(binding.root)
    }
}
