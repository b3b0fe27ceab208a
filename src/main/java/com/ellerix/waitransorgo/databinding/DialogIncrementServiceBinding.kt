/*
 * Binds the add-more dialog: a RecyclerView plus buy and no-buy buttons, with the root kept as a
 * plain View. inflate forwards the parent and attach flag to LayoutInflater.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout dialog_increment_service (AddMoreDialog). */
class DialogIncrementServiceBinding(
    private val rootView: View,
    val rv: RecyclerView,
    val btnBuy: TextView,
    val btnNoBuy: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DialogIncrementServiceBinding {
            val view = inflater.inflate(R.layout.dialog_increment_service, parent, attach)
            // Both buttons are TextView, so their argument order must follow the constructor.
            return DialogIncrementServiceBinding(view, view.findViewById(R.id.rv), view.findViewById(R.id.btn_buy),
                view.findViewById(R.id.btn_no_buy))
        }
    }
}
