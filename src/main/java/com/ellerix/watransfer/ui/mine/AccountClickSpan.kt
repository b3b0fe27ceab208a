/*
 * Makes part of a text clickable; a tap opens the address in go_to_account_href, which is read
 * from the activity's resources when the tap happens.
 */
package com.ellerix.watransfer.ui.mine

import android.view.View
import android.text.style.ClickableSpan
import app.util.ToastUtils
import com.ellerix.waitransorgo.R

/** The account link inside the benefits page's subscription hint: opens the account web page. */
class AccountClickSpan(private val activity: BenefitActivity, val account: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        ToastUtils.openUrl(activity, activity.getString(R.string.go_to_account_href))
    }
}
