/*
 * Wraps the connection tutorial's LinearLayout root, back button and tips view, resolved by id
 * right after a parentless inflate.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout activity_tutorial_connect (TutorialConnectActivity; tvTips opens the link sheet). */
class ActivityTutorialConnectBinding(val rootView: LinearLayout, val ivBack: ImageView, val tvTips: View) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTutorialConnectBinding {
            val v = inflater.inflate(R.layout.activity_tutorial_connect, null, false)
            // A missing id fails at construction, since every parameter is non-null.
            return ActivityTutorialConnectBinding(v as LinearLayout, v.findViewById(R.id.iv_back), v.findViewById(R.id.tv_tips))
        }
    }
}
