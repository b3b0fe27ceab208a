/*
 * Binds the backup list screen: a tips area, a latest-backup card with content, size and time
 * labels, and the RecyclerView of backup records. inflate resolves all nine children from the
 * parentless root in one pass.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout activity_back_list (BackUpListActivity). */
class ActivityBackListBinding(
    val rootView: LinearLayout,
    val ivBack: ImageView,
    val clTips: View,
    val ivBackupTip: ImageView,
    val tvBackupNow: TextView,
    val clLatestBackup: View,
    val tvLatestBackupContent: TextView,
    val tvLatestBackupSize: TextView,
    val tvLatestBackupTime: TextView,
    val rvBackupRecodes: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBackListBinding {
            val v = inflater.inflate(R.layout.activity_back_list, null, false)
            // clTips and clLatestBackup are typed as plain View, so any view class fits those ids.
            // The three latest-backup TextViews share one type, so their argument order must
            // follow the constructor.
            return ActivityBackListBinding(v as LinearLayout, v.findViewById(R.id.iv_back), v.findViewById(R.id.cl_tips),
                v.findViewById(R.id.iv_backup_tip), v.findViewById(R.id.tv_backup_now), v.findViewById(R.id.cl_latest_backup),
                v.findViewById(R.id.tv_latest_backup_content), v.findViewById(R.id.tv_latest_backup_size),
                v.findViewById(R.id.tv_latest_backup_time), v.findViewById(R.id.rv_backup_recodes))
        }
    }
}
