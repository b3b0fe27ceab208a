/*
 * Wraps a toolbar view that is already inflated. bind creates nothing and only looks up the back
 * button and title inside the given view.
 */
package com.ellerix.waitransorgo.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout view_toolbar (included as custom_toolbar). */
class CustomToolbarBinding(private val rootView: View, val ivBack: ImageView, val tvTitle: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = CustomToolbarBinding(view, view.findViewById(R.id.iv_back), view.findViewById(R.id.tv_title))
    }
}
