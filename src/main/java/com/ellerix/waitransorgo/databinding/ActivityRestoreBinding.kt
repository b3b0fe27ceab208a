/*
 * Holds the restore screen's LinearLayout root, back button and title label, looked up by id after
 * a parentless inflate.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout activity_restore (RestoreActivity, host of the restore wizard's NavHostFragment). */
class ActivityRestoreBinding(
    val rootView: LinearLayout,
    val ivBack: ImageView,
    val tvTitle: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityRestoreBinding {
            val v = inflater.inflate(R.layout.activity_restore, null, false)
            // The binding only stores these views; it sets no text or listeners on them.
            return ActivityRestoreBinding(v as LinearLayout, v.findViewById(R.id.iv_back), v.findViewById(R.id.tv_title))
        }
    }
}
