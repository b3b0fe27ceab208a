/*
 * Clears the activity's dialog reference when that dialog is dismissed, unless a newer dialog has
 * already replaced it.
 */
package app.dialog

import android.content.DialogInterface

class ActivityDismissListener(
    val activity: BaseDialogActivity,
    val dialog: AppDialog,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (activity.dialog == this.dialog) {
            activity.dialog = null
        }
    }
}
