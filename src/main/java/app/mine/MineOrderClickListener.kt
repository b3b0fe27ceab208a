/*
 * Handles order clicks: type 0 opens the purchased orders screen, and any other type asks for
 * logout confirmation in a dialog.
 */
package app.mine

import android.content.Intent
import android.view.View
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.ui.mine.OrderActivity
import app.dialog2.CommonDialogFragment

//跳转检查已购项目 或登出

class MineOrderClickListener(private val owner: MineFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                //已购项目
                owner.startActivity(Intent(owner.requireContext(), OrderActivity::class.java))
            }
            else -> {
                //退出登录
                val logOutDialog = CommonDialogFragment()
                logOutDialog.setIcon(R.drawable.ic_log_out_hint)
                logOutDialog.setContent(owner.getString(R.string.confirm_log_out))
                // The positive button is the cancel choice, wired to CancelLogOutListener. The
                // negative button logs out through LogOutConfirmListener.
                logOutDialog.setPositiveText(owner.getText(R.string.cancel))
                logOutDialog.positiveCallback = CancelLogOutListener
                logOutDialog.setNegativeText(owner.getString(R.string.log_out))
                logOutDialog.negativeCallback = LogOutConfirmListener
                // The dialog is shown through the fragment manager that holds the fragment.
                logOutDialog.showInManager(owner.parentFragmentManager)
            }
        }
    }
}
