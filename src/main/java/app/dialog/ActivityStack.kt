/*
 * A global mutable list of Activity references that other code fills.
 */
package app.dialog

import android.app.Activity

/** Activities created and not yet destroyed, oldest first. */
object ActivityStack {
    val activities: MutableList<Activity> = mutableListOf()
}
