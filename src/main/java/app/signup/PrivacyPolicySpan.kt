/*
 * Clickable span that opens the privacy policy page through ToastUtils.openUrl; requireContext
 * throws if the fragment is detached.
 */
package app.signup

import android.text.style.ClickableSpan
import android.view.View
import app.util.ToastUtils

class PrivacyPolicySpan(val fragment: SignUpFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        ToastUtils.openUrl(
            fragment.requireContext(),
            "https://www.vendor.example/company/privacy-policy-2018-05/"
        )
    }
}
