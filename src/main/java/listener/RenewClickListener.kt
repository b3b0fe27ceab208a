/*
 * Bound to one permission row: records an analytics event, sets orderState to refresh
 * synchronously, then starts the renewal in the activity's lifecycle scope, whose callbacks report
 * back through the view model.
 */
package listener

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.payment.PaymentManager
import app.util.AnalyticsTracker
import com.ellerix.watransfer.data.bean.StateData
import com.ellerix.watransfer.pay.data.UserPermissionBean
import com.ellerix.watransfer.ui.mine.BenefitActivity
import kotlinx.coroutines.launch

/**
 * Both renew buttons of a benefits row: renews [bean] through PaymentManager.startRenew. The view
 * model's orderState drives the loading dialog (refresh -> success / failed with the message) and a
 * renewed permission is posted to renewOrder.
 */
class RenewClickListener(private val activity: BenefitActivity, private val bean: UserPermissionBean) : View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsTracker.track("click_renew_benifit")
        val viewModel = activity.viewModel
        // Set directly because onClick runs on the main thread, so the loading state shows before
        // the coroutine starts.
        viewModel.orderState.value = StateData.refresh(null)
        activity.lifecycleScope.launch {
            PaymentManager.startRenew(activity, bean, {
                // postValue works from any thread, so the callbacks need not run on the main
                // thread; success is posted before renewOrder.
                viewModel.orderState.postValue(StateData.success(null))
                viewModel.renewOrder.postValue(bean)
            }, { error ->
                viewModel.orderState.postValue(StateData.failed(null, error.msg))
            })
        }
    }
}
