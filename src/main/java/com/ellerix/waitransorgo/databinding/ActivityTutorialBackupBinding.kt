/*
 * Holds the backup tutorial's root, back button and tips view, each found once by id when inflate
 * builds the layout without a parent.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout activity_tutorial_backup (TutorialBackupActivity; tvTips leads to the accessibility tutorial). */
class ActivityTutorialBackupBinding(val rootView: LinearLayout, val ivBack: ImageView, val tvTips: View) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTutorialBackupBinding {
            val v = inflater.inflate(R.layout.activity_tutorial_backup, null, false)
            // tvTips is a plain View, so setting its text needs a cast, while click handling does
            // not.
            return ActivityTutorialBackupBinding(v as LinearLayout, v.findViewById(R.id.iv_back), v.findViewById(R.id.tv_tips))
        }
    }
}
