/*
 * Wraps a view that something else has already inflated and looks up its message text once; unlike
 * most bindings here it never inflates a layout, so bind works on any view that contains
 * tv_message.
 */
package com.ellerix.waitransorgo.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout item_empty (the empty-list row, also included as include_empty). */
class EmptyItemBinding(private val rootView: View, val tvEmpty: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = EmptyItemBinding(view, view.findViewById(R.id.tv_message))
    }
}
