/*
 * Binds one product row of the pay list: name, description, price and a hot badge label, all found
 * once under an untyped root.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout item_pay (one SKU row of the pay page). */
class ItemPayBinding(
    private val rootView: View,
    val tvName: TextView,
    val tvDesc: TextView,
    val tvPrice: TextView,
    val tvHot: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemPayBinding {
            // Keeping the root a plain View means no cast happens, so any root element in item_pay
            // works as long as the four ids exist.
            val view = inflater.inflate(R.layout.item_pay, parent, attach)
            return ItemPayBinding(view, view.findViewById(R.id.tv_name), view.findViewById(R.id.tv_desc),
                view.findViewById(R.id.tv_price), view.findViewById(R.id.tv_hot))
        }
    }
}
