/*
 * Dialog button handler that logs an analytics event and asks the package manager for the launch
 * intent of one fixed package. A null intent means that app is not installed, so a toast replaces
 * the launch. Returning false keeps the dialog open in both cases.
 */
package app.phone

import app.dialog2.CommonDialogFragment
import app.util.AnalyticsTracker
import app.util.ToastUtils
import com.ellerix.waitransorgo.R

/** "Turn off now" of the two-step dialog: opens WhatsApp to turn it off there; the dialog stays for "Turned off". */
class TwoStepTurnOffNowAction(private val fragment: PhoneNumberFragment) : (CommonDialogFragment) -> Boolean {
    override fun invoke(dialog: CommonDialogFragment): Boolean {
        AnalyticsTracker.track("click_turnOffNow_WAPhonepop")
        val intent = fragment.requireContext().packageManager.getLaunchIntentForPackage("com.whatsapp")
        if (intent == null) ToastUtils.showToast(fragment.requireContext(), R.string.whatsapp_not_install)
        else fragment.startActivity(intent)
        return false
    }
}
