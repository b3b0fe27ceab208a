/*
 * Suspend step of the back-up-now flow. It waits for the user's answer from activity.confirm, then
 * either drops the queued accessibility steps or launches the messenger for the service to drive.
 */
package app.backup.ui

import app.accessibility.AccessibilitySteps
import app.util.ToastUtils
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.ui.backup.BackUpListActivity
import kotlinx.coroutines.CoroutineScope

/**
 * "Back up now" with the accessibility service on (ClickHandler 3 has queued the settings steps): after the user's yes the
 * messenger opens and the service walks it to its chat backup; the list reloads when the user comes back.
 */
class BackupNowTask(private val activity: BackUpListActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A refusal empties the queue so the service does not act on the messenger later.
        if (!activity.confirm(R.string.tv_go_backup_content, R.string.tv_go_setting)) {
            AccessibilitySteps.pendingEvents.clear()
            return
        }
        val intent = activity.packageManager.getLaunchIntentForPackage("com.whatsapp")
        // Without a launch intent the queue is cleared as well, because the steps would have
        // nothing to act on.
        if (intent == null) {
            AccessibilitySteps.pendingEvents.clear()
            ToastUtils.showToast(activity, R.string.whatsapp_not_install)
        } else {
            activity.startActivity(intent)
        }
    }
}
