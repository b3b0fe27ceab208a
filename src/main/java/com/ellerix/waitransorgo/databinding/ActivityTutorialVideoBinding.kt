/*
 * Wraps the tutorial video screen's root and back button; inflate resolves nothing else from the
 * layout.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout activity_tutorial_video (TutorialVideoActivity). */
class ActivityTutorialVideoBinding(val rootView: LinearLayout, val ivBack: ImageView) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTutorialVideoBinding {
            val v = inflater.inflate(R.layout.activity_tutorial_video, null, false)
            // With a null parent and attach set to false, inflate returns the layout's own root
            // view, and that view is the one cast here.
            return ActivityTutorialVideoBinding(v as LinearLayout, v.findViewById(R.id.iv_back))
        }
    }
}
