/*
 * Launches the reload in the activity's lifecycle scope; refreshLayout is not touched, so this
 * listener never ends the refresh animation itself.
 */
package listener

import androidx.lifecycle.lifecycleScope
import com.ellerix.watransfer.ui.mine.BenefitActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch
import viewmodel.pay.loadPermissions

/** Benefits page pull-to-refresh: reloads the user's permissions. */
class BenefitRefreshListener(private val activity: BenefitActivity) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.lifecycleScope.launch { activity.viewModel.loadPermissions() }
    }
}
