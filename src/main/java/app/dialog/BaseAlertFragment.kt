/*
 * Base fragment whose view comes from two subclass hooks and which can show at most one AppDialog
 * at a time over its context. showDialog stores the new dialog in dialog, and a
 * FragmentDismissListener clears that field on dismiss, so a later call creates a fresh dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

abstract class BaseAlertFragment : Fragment() {
    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View?
    abstract fun setUpContent(savedInstanceState: Bundle?)

    var dialog: AppDialog? = null

    fun dismissDialog() {
        dialog?.dismiss()
    }

    fun showDialog(cancelable: Boolean) {
        val currentDialog = dialog
        // If a dialog is already on screen, the call returns, so two calls in a row still show
        // only one dialog.
        if (currentDialog != null && currentDialog.isShowing) {
            return
        }
        val newDialog = AppDialog(requireContext())
        newDialog.setCancelable(cancelable)
        newDialog.show()
        dialog = newDialog

        // The listener is attached after show(). It nulls dialog only if the field still points at
        // this instance.
        newDialog.setOnDismissListener(
            FragmentDismissListener(
                this,
                newDialog
            )
        )
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The content view is created before setUpContent runs, so setup can reach the views the
        // subclass built.
        val contentView = createContentView(inflater, container)
        setUpContent(savedInstanceState)
        return contentView
    }

    override fun onResume() {
        super.onResume()
    }

    final override fun onStop() {
        super.onStop()
    }
}
