/*
 * The id gives this observer one of two roles. Id 0 gates delivery for SingleEventLiveData. Any
 * other id maps an import result, given as a string resource id, onto ImportFragment's error view
 * and ImportViewModel.
 */
package app.transfer.ui

import android.view.View
import androidx.lifecycle.Observer
import app.imports.ImportFragment
import app.imports.ImportViewModel
import com.ellerix.waitransorgo.R

class EventObserver(private val activity: Any, private val observer: Any?, private val id: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (id) {
            0 -> {
                val liveData = activity as SingleEventLiveData<Any?>
                val observer = observer as Observer<Any?>
                // 只有在需要通知改動才objserver
                if (liveData.isPending.compareAndSet(true, false)) {
                    observer.onChanged(value)
                }
            }

            else -> {
                val vm = activity as ImportViewModel
                val fragment = observer as ImportFragment
                when (value as Int?) {
                    R.string.success -> {
                        fragment.binding.errorView.visibility = View.GONE
                    }

                    R.string.existing -> {
                        vm.dataExists = true
                        // Existing data is recorded and reported as outcome 2, and postValue lets
                        // this run from any thread.
                        vm.outcome.postValue(2)

                    }

                    else -> fragment.binding.errorView.visibility = View.VISIBLE
                }
            }

        }
    }
}
