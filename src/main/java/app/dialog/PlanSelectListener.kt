/*
 * Stateless callback that only records the add-more success analytics event.
 */
package app.dialog

import app.util.AnalyticsTracker

/** AddMoreDialog.listener of the benefits page: runs once an add-more plan has been bought. */
object PlanSelectListener : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.track("addmore_success_benifit")
    }
}
