/*
 * Fetches the user's permissions and posts success or failure to _permissions, refreshing member
 * info before posting success. Using postValue allows it to run off the main thread.
 */
package viewmodel.pay

import app.payment.PaymentManager
import com.ellerix.watransfer.data.bean.StateData

@JvmSynthetic
internal suspend fun PermissionViewModel.loadPermissions() {
    val resp = PaymentManager.fetchUserPermissions()
    val permissions = resp.data
    if (resp.code != 200) {
        _permissions.postValue(StateData.failed(_permissions.value!!.data, resp.msg))
    } else {
        PaymentManager.fetchMemberInfo() //更新member信息
        _permissions.postValue(StateData.success(permissions))
    }
}
