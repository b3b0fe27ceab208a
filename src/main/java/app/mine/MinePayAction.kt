/*
 * Pay action of the Mine page, a function object built with the fragment and its activity-scoped
 * view model. It reads SpUtils.User.isActiveMember on each call, so one instance follows the
 * stored state as it changes. Any user for whom that flag is false is sent to PayActivity.
 */
package app.mine

import androidx.lifecycle.viewModelScope
import com.ellerix.watransfer.ui.mine.PayActivity
import com.ellerix.watransfer.utils.SpUtils
import kotlinx.coroutines.launch
import app.viewmodel.FragmentViewModel
import app.viewmodel.MineRenewBlock

class MinePayAction(
    private val owner: MineFragment,
    private val viewModel: FragmentViewModel
) : () -> Unit {
    //支付
    override fun invoke() {
        // Non-members open the pay screen tagged MINE_PAY; active members run MineRenewBlock
        // instead.
        if (!SpUtils.User.isActiveMember) {
            PayActivity.Launcher.launch(owner.requireActivity(), "MINE_PAY")
        } else {
            // viewModelScope cancels the block when the view model is cleared.
            viewModel.viewModelScope.launch(block = MineRenewBlock(viewModel, owner.requireActivity()))
        }
    }

}
