/*
 * Handles clicks by type code: 0 opens feedback and logs an analytics event, 1 forwards the click
 * to the about container, and any other code opens the about screen.
 */
package app.mine

import android.content.Intent
import android.view.View
import com.ellerix.watransfer.ui.mine.FeedbackActivity
import com.ellerix.watransfer.ui.mine.AboutActivity
import app.util.AnalyticsTracker

class MineFeedbackClickListener(private val owner: MineFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                //反馈
                owner.startActivity(Intent(owner.requireActivity(), FeedbackActivity::class.java))
                AnalyticsTracker.track("view_feedback_mine")
            }
            // Performing the click runs whatever listener the about container has, so the two
            // entry points share one behavior.
            1 -> {
                //关于
                owner.binding.aboutContainer.performClick()
            }
            else -> {
                //关于页面
                owner.startActivity(Intent(owner.requireContext(), AboutActivity::class.java))
            }
        }
    }
}
