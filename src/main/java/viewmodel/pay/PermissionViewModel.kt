package viewmodel.pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ellerix.watransfer.data.bean.StateData
import com.ellerix.watransfer.pay.data.UserPermissionBean
import base.BaseViewModel

class PermissionViewModel : BaseViewModel() {
    /**
     * Starts as StateData(null) so the value is never null, which the failure path depends on.
     */
    internal val _permissions = MutableLiveData<StateData<List<UserPermissionBean>>>(StateData(null))
    val permissions: LiveData<StateData<List<UserPermissionBean>>> = _permissions

    /** The permission a renew succeeded for. */
    val renewOrder = MutableLiveData<UserPermissionBean>()
    /** State of a renew/add-more order: refresh(null) while running, then success(null) or failed(null, msg). */
    val orderState = MutableLiveData<StateData<Any>>()

}
