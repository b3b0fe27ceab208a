/*
 * Routes one click by kind after casting the untyped target and data to the types that branch
 * expects, so pairing a kind with the wrong objects throws ClassCastException.
 */
package app.ui.adapter

import android.view.View
import restore.DialogPredicate
import app.dialog2.CommonDialogFragment
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.data.bean.CountryCodeBean
import com.ellerix.watransfer.pay.data.UserPermissionBean
import com.ellerix.watransfer.ui.mine.BenefitActivity

// kind 0: country code item click, otherwise: subscription hint dialog on the benefit page
class ActionClickListener(val target: Any, val data: Any, val kind: Int): View.OnClickListener{
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = target as CountryCodeAdapter
                val country = data as CountryCodeBean
                // A null countrySelectListener makes the click do nothing.
                adapter.countrySelectListener?.invoke(country)
            }
            else -> {
                val activity = target as BenefitActivity
                val permission = data as UserPermissionBean
                val googleOrder = permission.isGoogleOrder
                val noticeDialog = CommonDialogFragment()
                // Both settings let a touch outside the dialog dismiss it; the second one reaches
                // only a dialog object that already exists.
                noticeDialog.cancelableOnTouchOutside = true
                noticeDialog.dialog?.setCanceledOnTouchOutside(true)
                // Google-billed subscriptions get a fixed string resource; any other order uses
                // the activity's own subscribeHint text.
                val message: CharSequence = if (googleOrder) {
                    activity.getString(R.string.google_subscribe_hint)
                } else {
                    activity.subscribeHint
                }
                noticeDialog.setContent(message)
                noticeDialog.setPositiveText(activity.getText(R.string.ok))
                noticeDialog.positiveCallback = DialogPredicate
                noticeDialog.showInManager(activity.supportFragmentManager)
            }
        }
    }
}
