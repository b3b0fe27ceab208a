/*
 * Holds one benefit card on a ticket-shaped root: name, description, status, expiry and
 * device-count labels, two renew buttons, an add-more button, and the expired and hint images with
 * their hint view.
 */
package com.ellerix.waitransorgo.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ellerix.watransfer.widget.TicketCardView

/** Binding of layout item_benefit. */
class ItemBenefitBinding(
    private val rootView: TicketCardView,
    val btnAddMore: TextView,
    val btnRenew1: TextView,
    val btnRenew2: TextView,
    val ivExpired: ImageView,
    val ivHint: ImageView,
    val tvDesc: TextView,
    val tvDeviceNum: TextView,
    val tvExpires: TextView,
    val tvName: TextView,
    val tvStatus: TextView,
    val viewHint: View,
) : ViewBinding {
    override fun getRoot(): TicketCardView = rootView
}
