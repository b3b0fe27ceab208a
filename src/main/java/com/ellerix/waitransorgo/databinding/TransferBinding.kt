/*
 * Inflates the transfer screen without a parent and wraps its included title bar in a nested
 * binding, so the back button, title and popup anchor are reached through includeAnchor. The bar
 * is found first by its include id and its three children are then searched only under it, which
 * keeps them apart from any view with the same id elsewhere on the screen.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout activity_transfer (TransferActivity); includeAnchor is its title bar, whose anchor_view anchors the menu popup. */
class TransferBinding(
    val rootView: LinearLayout,
    val includeAnchor: IncludeAnchorBinding,
    val tvContent: TextView,
    val btnNext: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    class IncludeAnchorBinding(val rootView: View, val ivBack: ImageView, val tvTitle: TextView, val anchorView: ImageView) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TransferBinding {
            val v = inflater.inflate(R.layout.activity_transfer, null, false)
            val bar = v.findViewById<View>(R.id.include_anchor)
            return TransferBinding(v as LinearLayout,
                IncludeAnchorBinding(bar, bar.findViewById(R.id.iv_back), bar.findViewById(R.id.tv_title), bar.findViewById(R.id.anchor_view)),
                v.findViewById(R.id.tv_content), v.findViewById(R.id.btn_next))
        }
    }
}
