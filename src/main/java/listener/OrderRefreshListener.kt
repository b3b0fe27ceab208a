/*
 * Refresh always restarts at page 1 in the activity's lifecycle scope, pairing with
 * OrderLoadMoreListener, which derives later pages from the current one; refreshLayout is left
 * untouched.
 */
package listener

import androidx.lifecycle.lifecycleScope
import com.ellerix.watransfer.ui.mine.OrderActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch
import viewmodel.pay.loadOrderPage

/** Orders page pull-to-refresh: loads page 1. */
class OrderRefreshListener(private val activity: OrderActivity) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.lifecycleScope.launch { activity.viewModel.loadOrderPage(1) }
    }
}
