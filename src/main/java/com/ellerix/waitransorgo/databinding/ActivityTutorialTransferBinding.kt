/*
 * Gives the transfer tutorial its root, back button and the two video views rlVideo and tvVideo.
 * Both are plain View and are resolved by id after the layout is inflated with no parent.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout activity_tutorial_transfer (TutorialTransferActivity; rlVideo and tvVideo open the video). */
class ActivityTutorialTransferBinding(val rootView: LinearLayout, val ivBack: ImageView, val rlVideo: View, val tvVideo: View) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTutorialTransferBinding {
            val v = inflater.inflate(R.layout.activity_tutorial_transfer, null, false)
            // rlVideo and tvVideo are both View, so swapping their arguments would compile
            // unnoticed.
            return ActivityTutorialTransferBinding(v as LinearLayout, v.findViewById(R.id.iv_back), v.findViewById(R.id.rl_video), v.findViewById(R.id.tv_video))
        }
    }
}
