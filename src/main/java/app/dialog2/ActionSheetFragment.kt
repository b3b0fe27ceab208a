/*
 * Bottom sheet dialog whose text and button action can be set before or after its view exists.
 * setContentRes stores the resource and also applies it when the binding is present, and
 * setUpContent applies the stored value, so either order works. The button is wired to
 * ClickDispatcher code 2, and onStart docks the window at the bottom. The dockAtBottom extension
 * defined here is also used by AddMoreDialog.
 */
package app.dialog2

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.dialog.BaseDialogFragment
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.DialogNotSupportBinding

/**
 * Bottom sheet with a text (default R.string.not_support) and one action button; the button runs
 * [callback] and closes the sheet (ClickDispatcher 2).
 */
class ActionSheetFragment : BaseDialogFragment() {
    var callback: (() -> Unit)? = null
    private var contentRes: Int = R.string.not_support
    /**
     * Stays null until createContentView runs, which is why setContentRes uses a safe call.
     */
    private var binding: DialogNotSupportBinding? = null

    fun setAction(block: () -> Unit) {
        callback = block
    }

    fun setContentRes(res: Int) {
        contentRes = res
        binding?.tvContent?.setText(res)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return DialogNotSupportBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun setUpContent(savedInstanceState: Bundle?) {
        val b = binding ?: return
        b.tvContent.setText(contentRes)
        // LinkMovementMethod makes links inside the text clickable.
        b.tvContent.movementMethod = LinkMovementMethod.getInstance()
        b.btn.setOnClickListener(ClickDispatcher(this, 2))
    }

    override fun onStart() {
        super.onStart()
        dockAtBottom()
    }
}

/** Shows the dialog full-width at the bottom of the screen (call from onStart). */
fun DialogFragment.dockAtBottom() {
    // Does nothing while the dialog or its window is still null, which is why callers run it from
    // onStart.
    dialog?.window?.apply {
        setGravity(Gravity.BOTTOM)
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
