/*
 * Drives the messenger's screens from an accessibility service, one queued step at a time. Every
 * accessibility event looks only at the head of AccessibilitySteps.pendingEvents and tries it. The
 * step is removed only if it succeeded, so later steps wait behind it, and a step whose view is
 * not on screen yet is retried on the next event.
 */
package app.accessibility

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.model.WAEvent

/**
 * The app's accessibility service (config @xml/accessible_config, messenger windows only). It works through
 * AccessibilitySteps.pendingEvents in order: each click step taps the messenger view with that label, the return steps
 * bring this app back to the front. A step stays queued until it could be done.
 */
class WaAccessibilityService : AccessibilityService() {

    override fun onServiceConnected() {
        super.onServiceConnected()
        // Turned on from the settings page the app opened: go back to the app.
        if (AccessibilitySteps.pendingEvents.remove(WAEvent.TO_APP)) returnToApp()
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        // The event itself is never inspected; it only triggers an attempt, and an empty queue
        // ends the handling.
        val step = AccessibilitySteps.pendingEvents.firstOrNull() ?: return
        // The when covers every WAEvent without an else, so each new enum constant needs a branch
        // here.
        val done = when (step) {
            WAEvent.TO_APP, WAEvent.BACK_TO_HOME_WHEN_BACKUP_DIALOG_DISMISS -> returnToApp()
            WAEvent.CLICK_SETTING_BUTTON -> click("More options")
            // This label comes from the app's string resources, unlike the fixed labels around it.
            WAEvent.CLICK_TO_SETTING -> click(getString(R.string.whatsapp_string_settings))
            WAEvent.CLICK_SETTING_CHAT -> click("Chats")
            WAEvent.CLICK_CHAT_BACKUP -> click("Chat backup")
            WAEvent.CLICK_BACKUP_BTN -> click("Back up")
        }
        if (done) AccessibilitySteps.pendingEvents.remove(step)
    }

    /** Clicks the first view (or its nearest clickable parent) whose text or description holds [label]. */
    private fun click(label: String): Boolean {
        var node = rootInActiveWindow?.findAccessibilityNodeInfosByText(label)?.firstOrNull() ?: return false
        // Walks up from the matched node, for example a text inside a clickable row, to the first
        // clickable ancestor; reaching the top without finding one counts as not done.
        while (!node.isClickable) node = node.parent ?: return false
        return node.performAction(AccessibilityNodeInfo.ACTION_CLICK)
    }

    private fun returnToApp(): Boolean {
        // This fails only when the package has no launch intent; otherwise the step counts as done
        // once the start is requested.
        val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return false
        // NEW_TASK is required because the activity is started from a service context.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }

    override fun onInterrupt() {}
}
