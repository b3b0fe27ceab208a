package app.ui.adapter

import android.view.View
import com.ellerix.watransfer.data.source.local.db.entity.TransferHistoryEntity
import com.ellerix.watransfer.ui.mine.FeedbackActivity
import kotlin.jvm.internal.Ref

// kind 0: history item content click, otherwise: toggles the feedback check box
class ToggleClickListener(val target: Any, val data: Any, val kind: Int): View.OnClickListener{
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val target1 = target as BackupHistoryAdapter
                val data1 = data as TransferHistoryEntity
                target1.listener?.onDeleteClick(data1)
            }
            else -> {
                // The ref, not the check box, decides the new state: both are set to the opposite
                // of the ref, so false makes both true.
                val target1 = target as Ref.BooleanRef
                val data1 = data as FeedbackActivity
                if (target1.element) {
                    data1.binding.cbUploadLog.isChecked = false
                    target1.element = false
                } else {
                    data1.binding.cbUploadLog.isChecked = true
                    target1.element = true
                }
            }
        }
    }
}
