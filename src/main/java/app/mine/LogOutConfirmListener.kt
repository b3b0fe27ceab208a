/*
 * Dialog button handler that logs the user out through PaymentManager and then returns true. The
 * logout call finishes before the dialog is told to close.
 */
package app.mine

import app.dialog2.CommonDialogFragment
import app.payment.PaymentManager

/** "Log out" of the Mine page log-out dialog: logs out (the page then shows the log-in prompt) and closes. */
object LogOutConfirmListener : (CommonDialogFragment) -> Boolean {
    override fun invoke(dialog: CommonDialogFragment): Boolean {
        PaymentManager.logout()
        return true
    }
}
