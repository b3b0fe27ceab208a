/*
 * Holds one backup history row whose root is a swipe menu layout: clContent is the visible content
 * and ivDelete the control behind it. With no inflate here, the caller must find every view
 * itself.
 */
package com.ellerix.waitransorgo.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.mcxtzhang.swipemenulib.SwipeMenuLayout

/** Binding of item_backup_history (built by BackupHistoryAdapter.createItemView). */
class ItemBackupHistoryBinding(
    private val rootView: SwipeMenuLayout,
    val clContent: ConstraintLayout,
    val ivDelete: ImageView,
    val tvName: TextView,
    val tvSize: TextView,
    val tvTime: TextView
) : ViewBinding {
    override fun getRoot(): SwipeMenuLayout = rootView
}
