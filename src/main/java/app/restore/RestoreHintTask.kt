package app.restore

import kotlinx.coroutines.CoroutineScope
import restore.RestoreHintFragment
import kotlin.coroutines.Continuation

/** The hint page's device and permission check (ClickListener 14), launched in the fragment's scope. */
class RestoreHintTask(private val fragment: RestoreHintFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.checkDeviceAndStart()
}
