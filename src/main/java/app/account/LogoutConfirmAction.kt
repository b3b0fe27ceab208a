/*
 * Button callback that calls PaymentManager.logout before it finishes the given AccountActivity,
 * so the account is gone by the time the page closes.
 */
package app.account

import app.dialog2.CommonDialogFragment
import app.payment.PaymentManager
import com.ellerix.watransfer.ui.mine.AccountActivity

/** "Log Out" of the account page's log-out dialog: logs out and leaves the account page. */
class LogoutConfirmAction(private val activity: AccountActivity) : (CommonDialogFragment) -> Boolean {
    override fun invoke(dialog: CommonDialogFragment): Boolean {
        PaymentManager.logout()
        activity.finish()
        return true
    }
}
