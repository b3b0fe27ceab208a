/*
 * Looks for the newest backup off the main thread, then either shows a toast that none exists or
 * passes the recorded entry to openRestore.
 */
package app.backup

import androidx.lifecycle.lifecycleScope
import app.util.ToastUtils
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.ui.backup.BackUpListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs once the folder is readable: records the latest backup in the history and opens its import (openRestore -> DecryptActivity). */
class LatestBackupAction(private val activity: BackUpListActivity) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            // findLatestBackup and record both run on IO; a null result skips record and leads to
            // the empty toast. The launch is bound to the activity's lifecycle.
            val latest = withContext(Dispatchers.IO) { activity.findLatestBackup()?.let { activity.record(it) } }
            if (latest == null) ToastUtils.showToast(activity, R.string.back_up_empty) else activity.openRestore(latest)
        }
    }
}
