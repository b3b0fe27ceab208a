/*
 * Clickable span that opens a fixed terms page through ToastUtils.openUrl. openUrl adds the
 * new-task flag for non-activity contexts and logs a failed launch.
 */
package app.signup

import android.text.style.ClickableSpan
import android.view.View
import app.util.ToastUtils

/** The terms-of-service link of the sign-up page. */
class TermsOfServiceSpan(val fragment: SignUpFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        ToastUtils.openUrl(fragment.requireContext(), "https://www.vendor.example/company/terms-conditions/")
    }
}
