/*
 * One observer class serves several screens: the constructor id picks the branch and decides how
 * the untyped owner and the emitted value are cast, so an id paired with the wrong owner fails
 * with a ClassCastException. Branches 0 and 1 toggle loading dialogs and the pull-to-refresh
 * state. Branch 2 moves the transfer flow on after a restore, and any other id writes a count into
 * a TextView.
 */
package app.backup.ui

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.util.Logger
import restore.RestoreFragment
import app.util.ToastUtils
import app.transfer.TransferViewModel
import com.ellerix.watransfer.data.bean.StateData
import com.ellerix.watransfer.ui.backup.BackUpListActivity
import com.ellerix.watransfer.ui.mine.BenefitActivity

class BackUpStateObserver(private val activity: Any, private val id: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (id) {
            0 -> {
                val activity = activity as BackUpListActivity
                if (value as Boolean) {
                    activity.showDialog(false)
                } else {
                    activity.dismissDialog()
                }
            }

            1 -> {
                val activity = activity as BenefitActivity
                val stateData = value as StateData<*>
                // States 0 and 4 both end loading, and 4 also shows a toast when msg is non-null.
                // State 2 starts loading, and any other state is ignored.
                when (stateData.state) {
                    0 -> {
                        activity.dismissDialog()
                        activity.binding.srl.finishRefresh()
                    }

                    2 -> {
                        activity.showDialog(false)
                    }

                    4 -> {
                        stateData.msg?.let {
                            ToastUtils.showToast(activity, it)
                        }
                        activity.dismissDialog()
                        activity.binding.srl.finishRefresh()

                    }
                }

            }

            2 -> {
                val fragment = activity as RestoreFragment
                val code = value as Int?
                if (code != -1) {
                    val state = fragment.viewModel.progress.value
                    Logger.debug("restore over($code), progress=${state}, go next page!")
                    // The ViewModel is scoped to the host activity, so the other screens of the
                    // flow share it. restoreSucceeded is true only for code 0 and is set before
                    // setStep(6) moves on.
                    ViewModelProvider(fragment.requireActivity()).get(TransferViewModel::class.java)
                        .apply {
                            restoreSucceeded = code == 0
                        }

                    ViewModelProvider(fragment.requireActivity()).get(TransferViewModel::class.java)
                        .setStep(6)
                }
            }

            else -> {
                val textView = activity as TextView
                val count = value as Int?
                textView.text = count.toString()
            }
        }
    }
}
