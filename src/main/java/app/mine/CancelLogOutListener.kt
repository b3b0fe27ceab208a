/*
 * Returns true on every call and does nothing else, so the dialog closes with nothing changed.
 */
package app.mine

import app.dialog2.CommonDialogFragment

/** "Cancel" of the Mine page log-out dialog: nothing changes, the dialog closes. */
object CancelLogOutListener : (CommonDialogFragment) -> Boolean {
    override fun invoke(dialog: CommonDialogFragment) = true
}
