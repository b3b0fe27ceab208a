/*
 * Function object that dismisses the dialog it holds and changes no stored setting.
 */
package app.tutorial

import app.dialog2.AccessibilityDialog

/** "Don't agree" of the accessibility consent dialog: just closes it, no consent recorded. */
class AccessibilityCloseBlock(val dialog: AccessibilityDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
