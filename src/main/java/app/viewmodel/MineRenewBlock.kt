/*
 * Runs as a suspend block that fetches the user's permissions, picks one, and starts the renew
 * flow through PaymentManager. On success it refreshes member info; when no permission fits or the
 * renew fails, it shows a toast, using the generic purchase-failed string when the server message
 * is blank.
 */
package app.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.payment.PaymentManager
import app.util.ToastUtils
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.utils.SpUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Renew of the Mine page for an active member: renews the member's permission through PaymentManager.startRenew. */
class MineRenewBlock(
    private val viewModel: FragmentViewModel,
    private val activity: FragmentActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = PaymentManager.fetchUserPermissions()
        val permissions = response.data.orEmpty()
        // Prefers the permission whose id equals the stored rightId and otherwise falls back to
        // the first active one; a null data list becomes empty here and ends in the toast.
        val permission = permissions.firstOrNull { it.id == SpUtils.User.rightId } ?: permissions.firstOrNull { it.isActive }
        if (permission == null) {
            ToastUtils.showToast(activity, response.msg.ifBlank { activity.getString(R.string.error_purchase_failed) })
            return
        }
        PaymentManager.startRenew(activity, permission, {
            // Launched in the view model's scope rather than the one passed to invoke, so the
            // refresh is tied to the view model's lifetime.
            viewModel.viewModelScope.launch { PaymentManager.fetchMemberInfo() }
        }, { error ->
            ToastUtils.showToast(activity, error.msg.ifBlank { activity.getString(R.string.error_purchase_failed) })
        })
    }
}
