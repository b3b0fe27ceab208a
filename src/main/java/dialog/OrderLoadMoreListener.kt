/*
 * Reads the current page from the view model state and launches the next load in the activity's
 * lifecycle scope, so it is cancelled with the activity.
 */
package dialog

import androidx.lifecycle.lifecycleScope
import com.ellerix.watransfer.ui.mine.OrderActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import kotlinx.coroutines.launch
import viewmodel.pay.loadOrderPage

/**
 * The orders page's load-more listener: loads the page after the current one.
 */
class OrderLoadMoreListener(private val activity: OrderActivity) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With no page loaded yet the fallback is 1, so page 2 is requested.
        val next = (activity.viewModel.pageState.value?.data?.current_page ?: 1) + 1
        activity.lifecycleScope.launch { activity.viewModel.loadOrderPage(next) }
    }
}
