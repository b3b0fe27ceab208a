/*
 * Suspend block launched in a coroutine scope. It shows the pay page's loading dialog and hands a
 * success callback and an error callback to PaymentManager.startSubscription. Both callbacks
 * switch to the UI thread with runOnUiThread, so the dialog and the toasts are touched on the main
 * thread whichever thread calls them. Both dismiss the dialog first.
 */
package app.purchase

import app.payment.PaymentManager
import app.util.ToastUtils
import billing.CancelResult
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.pay.data.SKUBean
import com.ellerix.watransfer.ui.mine.PayActivity
import kotlinx.coroutines.CoroutineScope
import viewmodel.pay.SkuViewModel

/**
 * Pay page "buy": subscribes to [sku] through PaymentManager.startSubscription behind a loading
 * dialog. Success closes the pay page; a failure or cancel is shown and the page stays.
 */
class BuyCoroutine(
    private val viewModel: SkuViewModel,
    private val activity: PayActivity,
    private val sku: SKUBean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.showDialog(true)
        PaymentManager.startSubscription(activity, sku, {
            activity.runOnUiThread {
                activity.dismissDialog()
                ToastUtils.showToast(activity, "Purchase successful")
                activity.finish()
            }
        }, { error ->
            activity.runOnUiThread {
                activity.dismissDialog()
                // A CancelResult error is treated as a user cancel; any other error shows the
                // generic failure text.
                val res = if (error is CancelResult) R.string.error_purchase_canceled else R.string.error_purchase_failed
                ToastUtils.showToast(activity, res)
            }
        })
    }
}
