/*
 * Gives typed access to the text and button of the dialog_not_support layout, so a caller inflates
 * once and then reads fields instead of searching the view tree each time.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout dialog_not_support (ActionSheetFragment: content text and action button). */
class DialogNotSupportBinding(val rootView: LinearLayout, val tvContent: TextView, val btn: Button) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogNotSupportBinding {
            val v = inflater.inflate(R.layout.dialog_not_support, parent, attachToParent)
            // The cast throws ClassCastException unless the layout's top view is a LinearLayout.
            return DialogNotSupportBinding(v as LinearLayout, v.findViewById(R.id.tv_content), v.findViewById(R.id.btn))
        }
    }
}
