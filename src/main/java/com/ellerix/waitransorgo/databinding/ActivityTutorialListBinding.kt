/*
 * Binds the tutorial index: a back button and five entry views for accessibility, backup, connect,
 * transfer and two-step. All five are typed as plain View and resolved after a parentless inflate.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout activity_tutorial_list (TutorialListActivity). */
class ActivityTutorialListBinding(
    val rootView: LinearLayout, val ivBack: ImageView, val itemTutorialAccessbility: View, val itemTutorialBackup: View,
    val itemTutorialConnect: View, val itemTutorialTransfer: View, val itemTutorialTwostep: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTutorialListBinding {
            val v = inflater.inflate(R.layout.activity_tutorial_list, null, false)
            // The five entries share the View type, so these positional arguments must follow the
            // constructor order, or the fields would refer to the wrong entries.
            return ActivityTutorialListBinding(v as LinearLayout, v.findViewById(R.id.iv_back), v.findViewById(R.id.item_tutorial_accessbility),
                v.findViewById(R.id.item_tutorial_backup), v.findViewById(R.id.item_tutorial_connect), v.findViewById(R.id.item_tutorial_transfer),
                v.findViewById(R.id.item_tutorial_twostep))
        }
    }
}
