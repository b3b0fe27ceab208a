/*
 * Serves both accessibility tutorial screens with one binding that holds the root, back button and
 * settings button, found by id after a parentless inflate.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout activity_tutorial_accessibility (TutorialAccessibiltyActivity, TutorialAccessibiltyNoBtnActivity). */
class ActivityTutorialAccessibilityBinding(val rootView: LinearLayout, val ivBack: ImageView, val btnToSetting: View) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTutorialAccessibilityBinding {
            val v = inflater.inflate(R.layout.activity_tutorial_accessibility, null, false)
            // btnToSetting is typed as View, so the layout may use any view class for that id.
            return ActivityTutorialAccessibilityBinding(v as LinearLayout, v.findViewById(R.id.iv_back), v.findViewById(R.id.btn_to_setting))
        }
    }
}
