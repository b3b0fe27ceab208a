/*
 * Observes paged order states and drives the pull-to-refresh layout, the failure toasts, the order
 * list and the empty view of the orders activity. The guard against a success while nothing is
 * refreshing runs first, and the last-page flag is derived next. Each terminal state then ends the
 * refresh or the load-more. Every handled state falls through to a full redraw, while unhandled
 * states return before it.
 */
package ui

import android.view.View
import androidx.lifecycle.Observer
import app.util.ToastUtils
import com.ellerix.watransfer.data.bean.StateData
import com.ellerix.watransfer.pay.data.OrderBean
import com.ellerix.watransfer.pay.data.Page
import com.ellerix.watransfer.ui.mine.OrderActivity

/**
 * Orders page paging state: ends the refresh / load-more, marks the last page (no more data),
 * shows failures, redraws the rows and the empty view. Loading states (refresh, load more) change nothing.
 */
class OrderStateObserver(private val activity: OrderActivity, private val id: Int) : Observer<StateData<Page<OrderBean>>> {
    override fun onChanged(value: StateData<Page<OrderBean>>) {
        val srl = activity.binding.srl
        // The view model's starting value (nothing loaded yet) must not end, and so cancel, the page's pending first refresh.
        if (value.state == StateData.SUCCESS && !srl.isRefreshing) return
        val page = value.data
        // A missing page counts as the last one; e.g. current_page 3 with last_page 3 gives true,
        // and 2 with 3 gives false.
        val lastPage = page == null || page.current_page >= page.last_page
        when (value.state) {
            StateData.SUCCESS -> {
                srl.finishRefresh()
                srl.setNoMoreData(lastPage)
            }
            // A load-more on the last page ends with no-more-data so the footer stops asking for
            // pages.
            StateData.SUCCESS_MORE -> if (lastPage) srl.finishLoadMoreWithNoMoreData() else srl.finishLoadMore()
            StateData.NO_DATA -> {
                // Clears the shared order list so the redraw below shows the empty view.
                activity.viewModel.orders.clear()
                srl.finishRefresh()
                srl.setNoMoreData(true)
            }
            StateData.NO_MORE_DATA -> srl.finishLoadMoreWithNoMoreData()
            StateData.FAILED -> {
                // false marks the refresh as failed; the rows already loaded stay and are redrawn.
                srl.finishRefresh(false)
                value.msg?.let { ToastUtils.showToast(activity, it) }
            }
            StateData.FAILED_MORE -> {
                srl.finishLoadMore(false)
                value.msg?.let { ToastUtils.showToast(activity, it) }
            }
            else -> return
        }
        // Redraws the whole list and sets the empty view from the same list the adapter reads.
        activity.binding.rv.adapter?.notifyDataSetChanged()
        activity.binding.includeEmpty.root.visibility =
            if (activity.viewModel.orders.isEmpty()) View.VISIBLE else View.GONE
    }
}
