/*
 * Dispatches by kind after casting target and data, so pairing a kind with the wrong objects
 * throws ClassCastException. The delete branch does nothing when the adapter has no listener.
 */
package app.ui.adapter

import android.view.View
import com.ellerix.watransfer.data.source.local.db.entity.TransferHistoryEntity
import com.ellerix.watransfer.ui.mine.FeedbackActivity
import kotlin.jvm.internal.Ref

// kind 0: history item delete click, otherwise: toggles the feedback check box
class ToggleClickListener(val target: Any, val data: Any, val kind: Int): View.OnClickListener{
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = target as BackupHistoryAdapter
                val entity = data as TransferHistoryEntity
                adapter.listener?.onDeleteClick(entity)
            }
            else -> {
                val checkedRef = target as Ref.BooleanRef
                val activity = data as FeedbackActivity
                // The shared Ref.BooleanRef, not the check box, decides the new state, and both
                // are set to the same value so they stay in step.
                if (checkedRef.element) {
                    activity.binding.cbUploadLog.isChecked = false
                    checkedRef.element = false
                } else {
                    activity.binding.cbUploadLog.isChecked = true
                    checkedRef.element = true
                }
            }
        }
    }
}
