/*
 * Function object that records a home link click event each time it is invoked.
 */
package app.home

import app.util.AnalyticsTracker

object HomeLinkClickTracker : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.track("click_link_home")
    }
}
