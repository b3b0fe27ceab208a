/*
 * Click handler for the backup list screen: the id it was built with picks one of two tutorial
 * screens to open, and each click also records an analytics event.
 */
package app.backup.ui

import android.content.Intent
import android.view.View
import app.util.AnalyticsTracker
import com.ellerix.watransfer.ui.backup.BackUpListActivity
import com.ellerix.watransfer.ui.tuorial.TutorialAccessibiltyActivity
import com.ellerix.watransfer.ui.tuorial.TutorialBackupActivity

class BackUpClickListener(private val activity: BackUpListActivity, private val id: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Only id 0 opens the accessibility tutorial, and every other id falls through to the
        // backup tutorial.
        when (id) {
            0 -> {
                activity.startActivity(Intent(activity, TutorialAccessibiltyActivity::class.java))
                AnalyticsTracker.track("click_accessibilitypop_WABackup")
            }

            else -> {
                AnalyticsTracker.track("view_HowToBackup_WABackup")
                activity.startActivity(Intent(activity, TutorialBackupActivity::class.java))
            }
        }
    }

}
