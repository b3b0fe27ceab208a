/*
 * Gives the About screen typed access to its back button, privacy and terms rows, and version
 * label. inflate builds the layout without a parent and resolves each child by id once, so the
 * caller must still install getRoot(), for example with setContentView.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout activity_about (AboutActivity). */
class ActivityAboutBinding(
    val rootView: LinearLayout,
    val ivBack: ImageView,
    val flPrivacy: FrameLayout,
    val flTermsOfUse: FrameLayout,
    val tvVersion: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAboutBinding {
            val v = inflater.inflate(R.layout.activity_about, null, false)
            // Every id must exist in the layout, because every constructor parameter is non-null.
            return ActivityAboutBinding(v as LinearLayout, v.findViewById(R.id.iv_back), v.findViewById(R.id.fl_privacy),
                v.findViewById(R.id.fl_terms_of_use), v.findViewById(R.id.tv_version))
        }
    }
}
