/*
 * Function object that answers true for every CommonDialogFragment given.
 */
package restore

import app.dialog2.CommonDialogFragment

internal object DialogPredicate : (CommonDialogFragment)-> Boolean {
    override fun invoke(dialog: CommonDialogFragment): Boolean {
        return true
    }

}
