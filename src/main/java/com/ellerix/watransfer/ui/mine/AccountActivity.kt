/*
 * Fills the account page once from the stored user values in SpUtils.User and wires the log-out
 * and back buttons.
 */
package com.ellerix.watransfer.ui.mine

import android.os.Bundle
import app.base.BindingActivity
import app.dialog2.ClickListener
import app.dialog2.ViewClickDispatcher
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.ActivityAccountBinding
import com.ellerix.watransfer.utils.SpUtils

/** Account page: account, plan expiry, subscription state; log out (ViewClickDispatcher 7), back (ClickListener 8). */
class AccountActivity : BindingActivity<ActivityAccountBinding>() {
    override fun createBinding() = ActivityAccountBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        val user = SpUtils.User
        with(binding) {
            ivBack.setOnClickListener(ClickListener(this@AccountActivity, 8))
            btnLogOut.setOnClickListener(ViewClickDispatcher(this@AccountActivity, 7))
            tvAccountIdValue.text = user.account
            // The expiry text is shown only to members; everyone else sees no_vip_plan.
            tvExpirationValue.text = if (user.isMember) user.failureTimeText else getString(R.string.no_vip_plan)
            // Auto-renewal is checked first, so a renewing member shows active and a member
            // without renewal shows cancelled.
            tvSubscribeValue.setText(when {
                user.isAutoRenewMember -> R.string.permission_status_active
                user.isMember -> R.string.permission_status_cancel
                else -> R.string.no_vip_plan
            })
        }
    }
}
