/*
 * Buy action of AddMoreDialog, run as a suspend task. It reads the dialog's selected plan and
 * shows the host's loading dialog when the activity is a BaseDialogActivity. It then passes bean
 * and plan to PaymentManager.startBuy with one success callback and one failure callback.
 */
package app.dialog2

import app.dialog.BaseDialogActivity
import app.payment.PaymentManager
import app.util.ToastUtils
import billing.CancelResult
import com.ellerix.waitransorgo.R
import kotlinx.coroutines.CoroutineScope

/**
 * AddMoreDialog "buy": buys the selected plan through PaymentManager.startBuy. Success runs the
 * dialog's listener and closes it; a failure is shown and the dialog stays.
 * The last constructor argument is unused; callers pass null.
 */
class AddMoreLaunchTask(
    private val dialog: AddMoreDialog,
    @Suppress("UNUSED_PARAMETER") completion: Any? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = dialog.requireActivity()
        val plan = dialog.selectedPlan
        // Without a selectable plan the task stops here with a toast, and no loading dialog is
        // shown.
        if (plan == null) {
            ToastUtils.showToast(activity, R.string.please_select_a_benefit_package)
            return
        }
        val host = activity as? BaseDialogActivity
        host?.showDialog(true)
        PaymentManager.startBuy(activity, dialog.bean, plan, {
            // Both callbacks post to the UI thread before touching views, and both dismiss the
            // loading dialog first.
            activity.runOnUiThread {
                host?.dismissDialog()
                ToastUtils.showToast(activity, "Purchase successful")
                dialog.listener?.invoke()
                dialog.dismissAllowingStateLoss()
            }
        }, { error ->
            activity.runOnUiThread {
                host?.dismissDialog()
                // A CancelResult shows the canceled text; every other error shows the generic
                // failure text.
                val res = if (error is CancelResult) R.string.error_purchase_canceled else R.string.error_purchase_failed
                ToastUtils.showToast(activity, res)
            }
        })
    }
}
