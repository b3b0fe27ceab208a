/*
 * Holds the accumulated order list and the page state that loadOrderPage updates. The state starts
 * non-null, wrapping Page(1), so the loader can dereference its data; only a read-only view is
 * public.
 */
package viewmodel.pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ellerix.watransfer.data.bean.StateData
import com.ellerix.watransfer.pay.data.OrderBean
import com.ellerix.watransfer.pay.data.Page

class OrderViewModel : ViewModel() {

    internal val orders = ArrayList<OrderBean>()
    internal val _pageState = MutableLiveData<StateData<Page<OrderBean>>>(StateData(Page(1)))
    val pageState: LiveData<StateData<Page<OrderBean>>>
        get() = _pageState
}
