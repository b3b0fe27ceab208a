/*
 * Returns true on every call, so the hint dialog closes and nothing else happens.
 */
package app.mine

import app.dialog2.CommonDialogFragment

/** "OK" of the cancel-subscription hint: closes it. */
object OkListener : (CommonDialogFragment) -> Boolean {
    override fun invoke(dialog: CommonDialogFragment) = true
}
