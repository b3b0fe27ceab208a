/*
 * A no-argument function object that starts TransferActivity in MODE_P2P from the held list
 * activity each time it is invoked.
 */
package transfer

import com.ellerix.watransfer.ui.transfer.TransferActivity
import com.ellerix.watransfer.ui.transfer.TransferListActivity

/** iPhone -> iPhone, after the gate: the transfer screen in that mode. */
class TransferP2pAction(private val activity: TransferListActivity) : () -> Unit {
    override fun invoke() = TransferActivity.start(activity, TransferActivity.MODE_P2P)
}
