/*
 * Holds one order card on a ticket-shaped root, with an icon and labels for amount, order date,
 * order number and product name.
 */
package com.ellerix.waitransorgo.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ellerix.watransfer.widget.TicketCardView

/** Binding of layout item_order. */
class ItemOrderBinding(
    private val rootView: TicketCardView,
    val iv: ImageView,
    val tvAmount: TextView,
    val tvOrderDate: TextView,
    val tvOrderNo: TextView,
    val tvSkuName: TextView,
) : ViewBinding {
    override fun getRoot(): TicketCardView = rootView
}
