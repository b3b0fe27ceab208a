/*
 * The default onStateChanged calls release on ON_DESTROY, so an implementation only supplies
 * release and must be added as an observer of its owner's lifecycle.
 */
package payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** A pay channel tied to a lifecycle: released when its owner is destroyed. */
interface ICartPay : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) release()
    }

    fun release()
}
