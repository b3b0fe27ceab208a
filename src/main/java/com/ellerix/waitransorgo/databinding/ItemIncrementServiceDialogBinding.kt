/*
 * Binds one selectable plan row, a radio button with name and price labels, under a root of any
 * view type, so the layout's top element can change without touching this class.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout item_increment_service_dialog (one plan row of AddMoreDialog). */
class ItemIncrementServiceDialogBinding(
    private val rootView: View,
    val rb: RadioButton,
    val tvName: TextView,
    val tvPrice: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemIncrementServiceDialogBinding {
            // The root is kept as a plain View without a cast, so this inflate cannot fail on the
            // root's type; only the three ids must exist.
            val view = inflater.inflate(R.layout.item_increment_service_dialog, parent, attach)
            return ItemIncrementServiceDialogBinding(view, view.findViewById(R.id.rb), view.findViewById(R.id.tv_name),
                view.findViewById(R.id.tv_price))
        }
    }
}
