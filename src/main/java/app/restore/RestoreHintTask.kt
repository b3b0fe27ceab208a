/*
 * Suspend block that only forwards to the fragment's checkDeviceAndStart, so that check can be
 * launched in a coroutine scope.
 */
package app.restore

import kotlinx.coroutines.CoroutineScope
import restore.RestoreHintFragment

/** The hint page's device and permission check (ClickListener 14), launched in the fragment's scope. */
class RestoreHintTask(private val fragment: RestoreHintFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.checkDeviceAndStart()
}
