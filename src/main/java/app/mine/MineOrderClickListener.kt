package app.mine

import android.content.Intent
import android.view.View
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.ui.mine.OrderActivity
import app.dialog2.CommonDialogFragment

//跳转检查已购项目 或登出

class MineOrderClickListener(private val owner: UpgradeFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // 0 opens purchased orders; any other type asks to confirm logout.
        when (type) {
            0 -> {
                //已购项目
                owner.startActivity(Intent(owner.requireContext(), OrderActivity::class.java))
            }
            else -> {
                //退出登录
                val azLogOutDialog = CommonDialogFragment()
                azLogOutDialog.setIcon(R.drawable.ic_log_out_hint)
                azLogOutDialog.setContent(owner.getString(R.string.confirm_log_out))
                // The positive button is Cancel and the negative is Log out, so logout runs from
                // the negative listener; keep each text paired with its listener.
                azLogOutDialog.setPositiveText(owner.getText(R.string.cancel))
                azLogOutDialog.positiveCallback = CancelLogOutListener
                azLogOutDialog.setNegativeText(owner.getString(R.string.log_out))
                azLogOutDialog.negativeCallback = LogOutConfirmListener
                azLogOutDialog.showInManager(owner.parentFragmentManager)
            }
        }
    }
}
