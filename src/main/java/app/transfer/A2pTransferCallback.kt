/*
 * Function object run once the gate lets the user through. It only starts BackUpListActivity from
 * the transfer list and does not finish that list.
 */
package app.transfer

import android.content.Intent
import com.ellerix.watransfer.ui.backup.BackUpListActivity
import com.ellerix.watransfer.ui.transfer.TransferListActivity

/** Android -> iPhone, after the gate: the backup list first (fresh WhatsApp backup, then the latest one goes to the restore wizard). */
class A2pTransferCallback(private val activity: TransferListActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, BackUpListActivity::class.java))
    }
}
