/*
 * Shows transfer history rows inside swipe-to-reveal items and reports taps back through a single
 * listener. createItemView inflates the row layout and builds its binding by hand, checking each
 * required child in turn. bindItemView then fills in the name, formatted size and time, and
 * attaches click handlers for the current entity. The host sets listener, which receives both
 * delete and item taps.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.databinding.ItemBackupHistoryBinding
import app.transfer.ui.EmptyStateAdapter
import app.util.DateFormatUtil
import androidx.viewbinding.ViewBindings
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.data.source.local.db.entity.TransferHistoryEntity
import com.ellerix.watransfer.ui.backup.BackUpListActivity
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import java.util.Date

/**
 *  传送记录适配器
 */
class BackupHistoryAdapter(context: BackUpListActivity) : EmptyStateAdapter<TransferHistoryEntity>() {

    /**
     * While this is null, every tap in the list is dropped.
     */
    var listener: OnHistoryActionListener? = null

    /**
     * HistoryActionClickListener kind 0 and ToggleClickListener kind 0 also call these, passing
     * the same entity type.
     */
    interface OnHistoryActionListener {
        fun onDeleteClick(entity: TransferHistoryEntity)
        fun onItemClick(entity: TransferHistoryEntity)
    }

    override fun createItemView(parent: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_backup_history, parent, false)
        // id of the view looked up last, reported when it is missing
        var id = R.id.cl_content
        // Children are checked in a fixed order, and id is updated just before each lookup, so the
        // exception message names the first missing view.
        val clContent = ViewBindings.findChildViewById<View>(view, R.id.cl_content) as ConstraintLayout?
        if (clContent != null) {
            id = R.id.iv_delete
            val ivDelete = ViewBindings.findChildViewById<View>(view, R.id.iv_delete) as ImageView?
            if (ivDelete != null) {
                id = R.id.iv_folder
                // iv_folder must exist, but it is not kept in the binding.
                if ((ViewBindings.findChildViewById<View>(view, R.id.iv_folder) as ImageView?) != null) {
                    id = R.id.tv_name
                    val tvName = ViewBindings.findChildViewById<View>(view, R.id.tv_name) as TextView?
                    if (tvName != null) {
                        id = R.id.tv_size
                        val tvSize = ViewBindings.findChildViewById<View>(view, R.id.tv_size) as TextView?
                        if (tvSize != null) {
                            id = R.id.tv_time
                            val tvTime = ViewBindings.findChildViewById<View>(view, R.id.tv_time) as TextView?
                            if (tvTime != null) {
                                // The root must be a SwipeMenuLayout; any other root type throws
                                // ClassCastException.
                                return ItemBackupHistoryBinding(
                                    view as SwipeMenuLayout,
                                    clContent,
                                    ivDelete,
                                    tvName,
                                    tvSize,
                                    tvTime
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindItemView(itemBinding: ViewBinding, position: Int) {
        // A null list or an out-of-range position leaves the row unbound instead of throwing.
        val entity = items?.getOrNull(position) ?: return
        // Other binding types, such as an EmptyItemBinding, are skipped.
        if (itemBinding is ItemBackupHistoryBinding) {
            // Handlers are reassigned on every bind, so a recycled row always reports the entity
            // now at its position.
            itemBinding.ivDelete.setOnClickListener {
                listener?.onDeleteClick(entity)
            }
            itemBinding.tvName.text = entity.name
            itemBinding.tvSize.text = DateFormatUtil.formatSize(entity.size)
            // entity.time is read as milliseconds since the epoch, the unit java.util.Date
            // expects.
            itemBinding.tvTime.text = DateFormatUtil.dateFormat.format(Date(entity.time))
            itemBinding.clContent.setOnClickListener {
                listener?.onItemClick(entity)
            }
        }
    }
}
