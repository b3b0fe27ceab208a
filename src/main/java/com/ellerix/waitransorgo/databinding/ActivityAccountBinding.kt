/*
 * Wraps the account screen's views: the back button, three value labels for account id, expiration
 * and subscription, and the log-out button. inflate builds the layout without a parent and looks
 * up each view by id, in constructor order.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout activity_account (AccountActivity). */
class ActivityAccountBinding(
    val rootView: LinearLayout,
    val ivBack: ImageView,
    val tvAccountIdValue: TextView,
    val tvExpirationValue: TextView,
    val tvSubscribeValue: TextView,
    val btnLogOut: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAccountBinding {
            val v = inflater.inflate(R.layout.activity_account, null, false)
            // The arguments are positional, so swapping two of the TextView arguments would
            // silently swap the labels with no compile error.
            return ActivityAccountBinding(v as LinearLayout, v.findViewById(R.id.iv_back), v.findViewById(R.id.tv_account_id_value),
                v.findViewById(R.id.tv_expiration_value), v.findViewById(R.id.tv_subscribe_value), v.findViewById(R.id.btn_log_out))
        }
    }
}
