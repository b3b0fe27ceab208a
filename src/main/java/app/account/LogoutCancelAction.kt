/*
 * Implements a CommonDialogFragment button callback as a stateless singleton that only returns
 * true.
 */
package app.account

import app.dialog2.CommonDialogFragment

/** "Cancel" of the account page's log-out dialog: nothing changes, the dialog closes. */
object LogoutCancelAction : (CommonDialogFragment) -> Boolean {
    override fun invoke(dialog: CommonDialogFragment) = true
}
