/*
 * Keeps the loaded SKU list and the state that loadSkus updates. The state starts wrapping that
 * same skus list, so its value is never null initially.
 */
package viewmodel.pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ellerix.watransfer.data.bean.StateData
import com.ellerix.watransfer.pay.data.SKUBean
import base.BaseViewModel

class SkuViewModel : BaseViewModel() {
    internal val skus = ArrayList<SKUBean>()
    internal val _skuState = MutableLiveData<StateData<List<SKUBean>>>(StateData(skus))
    val skuState: LiveData<StateData<List<SKUBean>>> = _skuState

}
