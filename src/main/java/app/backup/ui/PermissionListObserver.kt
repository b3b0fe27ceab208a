/*
 * Updates the benefits page from each StateData emission of the permission list.
 */
package app.backup.ui

import android.view.View
import androidx.lifecycle.Observer
import app.util.ToastUtils
import com.ellerix.watransfer.data.bean.StateData
import com.ellerix.watransfer.pay.data.UserPermissionBean
import com.ellerix.watransfer.ui.mine.BenefitActivity

/** Benefits page: shows a loaded permission list (or the empty view / the failure) and ends the refresh. */
class PermissionListObserver(private val activity: BenefitActivity) :
    Observer<StateData<List<UserPermissionBean>>> {
    override fun onChanged(value: StateData<List<UserPermissionBean>>) {
        val binding = activity.binding
        val failed = value.isFailed()
        // Only a running refresh is ended: finishing while none runs would cancel the page's pending first refresh.
        if (binding.srl.isRefreshing) binding.srl.finishRefresh(!failed)
        // A failure shows a toast only when it carries a message.
        if (failed) value.msg?.let { ToastUtils.showToast(activity, it) }
        // The whole list is redrawn on every emission, whether it failed or not.
        binding.rv.adapter?.notifyDataSetChanged()
        // The empty view follows the data, not the state, so a failure that brings null data also
        // shows it.
        binding.includeEmpty.root.visibility = if (value.data.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
