/*
 * Holds the two-step tutorial's LinearLayout root, back button and tips view, each looked up once
 * after a parentless inflate.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout activity_tutorial_twostep (TutorialTwoStepActivity; tvTips leads to the accessibility tutorial). */
class ActivityTutorialTwostepBinding(val rootView: LinearLayout, val ivBack: ImageView, val tvTips: View) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTutorialTwostepBinding {
            val v = inflater.inflate(R.layout.activity_tutorial_twostep, null, false)
            // The inflated view itself is the root, so the cast requires a LinearLayout at the top
            // of the layout.
            return ActivityTutorialTwostepBinding(v as LinearLayout, v.findViewById(R.id.iv_back), v.findViewById(R.id.tv_tips))
        }
    }
}
