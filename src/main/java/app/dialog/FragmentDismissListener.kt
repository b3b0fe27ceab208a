/*
 * Clears the fragment's dialog reference on dismiss, but only if it still points at the dismissed
 * dialog.
 */
package app.dialog

import android.content.DialogInterface

class FragmentDismissListener(
    val fragment: BaseAlertFragment,
    val dialog: AppDialog,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        if (fragment.dialog == dialog) {
            fragment.dialog = null
        }
    }
}
