/*
 * Writes the country code and phone number into the activity-scoped ImportViewModel before calling
 * setStep(1), so anything reacting to the step already sees the number. Returning true closes the
 * dialog.
 */
package app.phone

import androidx.lifecycle.ViewModelProvider
import app.dialog2.CommonDialogFragment
import app.imports.ImportViewModel
import app.util.AnalyticsTracker

/** "Turned off" of the two-step dialog: the number is taken and the import page starts (ImportViewModel step 1); the dialog closes. */
class TwoStepTurnedOffAction(
    private val fragment: PhoneNumberFragment,
    private val countryCode: String,
    private val phone: String,
) : (CommonDialogFragment) -> Boolean {
    override fun invoke(dialog: CommonDialogFragment): Boolean {
        AnalyticsTracker.track("click_turnedOff_WAPhonepop")
        val viewModel = ViewModelProvider(fragment.requireActivity())[ImportViewModel::class.java]
        viewModel.countryCode = countryCode
        viewModel.phone = phone
        viewModel.setStep(1)
        return true
    }
}
