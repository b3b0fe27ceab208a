/*
 * Null values are skipped; otherwise a toast confirms and autoRefresh starts the layout's refresh
 * as if the user had pulled.
 */
package order

import androidx.lifecycle.Observer
import app.util.ToastUtils
import com.ellerix.watransfer.ui.mine.BenefitActivity

/** Benefits page: a renewed permission (viewModel.renewOrder) is confirmed and the list reloaded. */
class RenewOrderObserver(private val activity: BenefitActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value == null) return
        ToastUtils.showToast(activity, "Renewal successful")
        activity.binding.srl.autoRefresh()
    }
}
