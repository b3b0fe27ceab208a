/*
 * Routes one click by kind after casting the untyped target and data to that branch's types. Kind
 * 0 forwards a history item tap, 1 moves the plan selection in AddMoreDialog.PlanAdapter, 2 gates
 * the pay action from MineFragment and logs an event, and 3 opens the add-more dialog from
 * BenefitActivity. Any other kind does nothing, and pairing a kind with the wrong objects throws
 * ClassCastException.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BackStackListener
import app.dialog.PlanSelectListener
import app.dialog2.AddMoreDialog
import app.mine.MinePayAction
import app.mine.MineFragment
import app.payment.PaymentManager
import app.util.AnalyticsTracker
import app.util.Logger
import app.viewmodel.FragmentViewModel
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.data.source.local.db.entity.TransferHistoryEntity
import com.ellerix.watransfer.pay.data.UserPermissionBean
import com.ellerix.watransfer.ui.mine.BenefitActivity
import com.youth.banner.adapter.BannerAdapter

// kind selects which of the click handlers runs
class HistoryActionClickListener(val target: Any, val data: Any, val kind: Int): View.OnClickListener{
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = target as BackupHistoryAdapter
                val entity = data as TransferHistoryEntity
                adapter.listener?.onItemClick(entity)
            }
            1 -> {
                val adapter = target as AddMoreDialog.PlanAdapter
                val holder = data as AddMoreDialog.PlanAdapter.PlanViewHolder
                // The old position is saved before it is overwritten, so both the previously and
                // the newly selected rows are rebound; tapping the row that is already selected
                // just notifies it twice.
                val lastSelectedPosition = adapter.selectedPosition
                adapter.selectedPosition = holder.adapterPosition
                adapter.notifyItemChanged(lastSelectedPosition)
                adapter.notifyItemChanged(adapter.selectedPosition)
            }
            2 -> {
                val fragment = target as MineFragment
                val viewModel = data as FragmentViewModel

                // The gate runs first, and the analytics event below is sent whatever the gate
                // decides.
                PaymentManager.gateAction(fragment.requireActivity(), "PAY", MinePayAction(fragment, viewModel))

                // The event name depends on the label currently on tvPlan: the upgrade string logs
                // an upgrade click, and any other label logs a renewal.
                if (fragment.binding.tvPlan.text == fragment.getString(R.string.upgrade)) {
                    AnalyticsTracker.track("click_upgrade_mine")
                } else {
                    AnalyticsTracker.track("click_renew_mine")
                }
            }
            3 -> {
                val activity = target as BenefitActivity
                val permission = data as UserPermissionBean
                AnalyticsTracker.track("click_addmore_benifit")
                // Only status 1 opens the dialog; any other status is just logged.
                if (permission.status != 1) {
                    Logger.debug("onAddMoreClick: 过期，出错了")
                } else {
                    AddMoreDialog().apply {
                        bean = permission
                        listener = PlanSelectListener
                    }.showInManager(activity.supportFragmentManager)
                    // With recursive set to false, the callbacks see only fragments of this
                    // manager, not their child fragments.
                    activity.supportFragmentManager.registerFragmentLifecycleCallbacks(BackStackListener(activity), false)
                }
            }
            else -> {
            // banner item clicks (BannerAdapter, ViewHolder) are dispatched by the Banner library itself
            }
        }
    }
}
