/*
 * Hides every fragment found under tags, then shows or creates the target in the same transaction.
 * The transaction is committed with commitNow, so the switch is complete when the call returns. A
 * target that is also in tags is hidden and then shown again, and ends up visible.
 */
package app.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Shows the page tagged [tag] in [containerId] (made by [create] on first use) and hides the other pages of [tags]. */
fun FragmentManager.showOnly(containerId: Int, tags: List<String>, tag: String, create: () -> Fragment) {
    val transaction = beginTransaction()
    tags.mapNotNull { findFragmentByTag(it) }.forEach { transaction.hide(it) }
    val current = findFragmentByTag(tag)
    if (current != null) transaction.show(current) else transaction.add(containerId, create(), tag)
    transaction.commitNow()
}
