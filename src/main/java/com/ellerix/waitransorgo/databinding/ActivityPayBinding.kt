/*
 * Binds the purchase screen's back button, product list and buy button. inflate keeps the root as
 * a plain View with no cast, so the layout's top element may be any view class.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout activity_pay. */
class ActivityPayBinding(
    private val rootView: View,
    val ivBack: ImageView,
    val rvProduct: RecyclerView,
    val btnBuyNow: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPayBinding {
            val view = inflater.inflate(R.layout.activity_pay, null, false)
            return ActivityPayBinding(view, view.findViewById(R.id.iv_back), view.findViewById(R.id.rv_product),
                view.findViewById(R.id.btn_buy_now))
        }
    }
}
