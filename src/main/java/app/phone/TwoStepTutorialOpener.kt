/*
 * Function object run from the two-step dialog's tips line. It logs its analytics event first,
 * then starts the tutorial activity from the fragment.
 */
package app.phone

import android.content.Intent
import app.util.AnalyticsTracker
import com.ellerix.watransfer.ui.tuorial.TutorialTwoStepActivity

/** Tips line of the two-step dialog ("How to turn off two-step verification?", ClickHandler 1): the two-step tutorial. */
class TwoStepTutorialOpener(private val fragment: PhoneNumberFragment) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.track("click_howToTurnOff_WAPhonepop")
        fragment.startActivity(Intent(fragment.requireContext(), TutorialTwoStepActivity::class.java))
    }
}
