/*
 * This LiveData delivers each set value at most once: setting a value marks it pending, and every
 * observer is wrapped in an EventObserver that consumes the flag.
 */
package app.transfer.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * desc  : 只会通知一次覆写onchanged的LiveData
 */
class SingleEventLiveData<T> : MutableLiveData<T>() {
    val isPending = AtomicBoolean(false)
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, EventObserver(this,observer,0))
    }

    override fun setValue(value: T?) {
        isPending.set(true)
        super.setValue(value)
    }


}
