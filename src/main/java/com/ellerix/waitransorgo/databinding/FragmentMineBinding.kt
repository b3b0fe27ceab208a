/*
 * Binds the scrolling Mine tab: the account text, the membership card with its VIP, plan and
 * subscribe labels, and one view per menu row, all found once inside inflate under the ScrollView
 * root. The order and log-out dividers are separate fields, so hiding one of those rows leaves its
 * divider visible unless that field is hidden too.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout fragment_mine (MineFragment, the Mine tab). */
class FragmentMineBinding(
    val rootView: ScrollView,
    val ivLogo: ImageView,
    val accountText: TextView,
    val memberCard: View,
    val tvVip: TextView,
    val tvVipDesc: TextView,
    val tvPlan: TextView,
    val tvSubscribe: TextView,
    val orderLayout: View,
    val orderDivider: View,
    val tutorialLayout: View,
    val faqLayout: View,
    val feedbackLayout: View,
    val aboutContainer: View,
    val updateLayout: View,
    val logoutLayout: View,
    val logoutDivider: View,
) : ViewBinding {
    override fun getRoot(): ScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMineBinding {
            val v = inflater.inflate(R.layout.fragment_mine, parent, attachToParent)
            // Arguments are positional and must follow the constructor's seventeen parameters
            // exactly; many are typed plain View, so swapping two ids still compiles and only
            // shows up as the wrong row reacting at run time.
            return FragmentMineBinding(v as ScrollView, v.findViewById(R.id.iv_logo), v.findViewById(R.id.tv_account),
                v.findViewById(R.id.cv_card), v.findViewById(R.id.tv_vip), v.findViewById(R.id.tv_vip_desc), v.findViewById(R.id.tv_plan),
                v.findViewById(R.id.tv_subscribe), v.findViewById(R.id.item_order), v.findViewById(R.id.line_order),
                v.findViewById(R.id.item_tutorial), v.findViewById(R.id.item_faq), v.findViewById(R.id.item_feedback),
                v.findViewById(R.id.item_about), v.findViewById(R.id.item_update), v.findViewById(R.id.item_login_out),
                v.findViewById(R.id.line_log_out))
        }
    }
}
