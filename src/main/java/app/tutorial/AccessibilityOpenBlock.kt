/*
 * Writes the consent flag first, so it is kept even if the settings screen fails to open. The
 * dialog is dismissed last.
 */
package app.tutorial

import android.content.Intent
import android.provider.Settings
import app.dialog2.AccessibilityDialog
import com.ellerix.watransfer.ui.tuorial.TutorialAccessibiltyActivity
import com.ellerix.watransfer.utils.SpUtils

/** "Agree" of the accessibility consent dialog: records the consent, opens the system accessibility settings and closes the dialog. */
class AccessibilityOpenBlock(val activity: TutorialAccessibiltyActivity, val dialog: AccessibilityDialog) : () -> Unit {
    override fun invoke() {
        SpUtils.Config.hasAgreeAccessibility = true
        // runCatching swallows a failed launch, so dismiss still runs. The activity receives the
        // settings result under request code 300.
        runCatching { activity.startActivityForResult(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), 300) }
        dialog.dismiss()
    }
}
