/*
 * Handles tutorial clicks: type 0 opens the tutorial list and logs an analytics event, and any
 * other type shows the fragment's cancel-subscription hint in a dialog.
 */
package app.mine

import android.content.Intent
import android.view.View
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.ui.tuorial.TutorialListActivity
import app.payment.PaymentManager
import app.util.AnalyticsTracker
import app.dialog2.CommonDialogFragment

class MineTutorialClickListener(private val owner: MineFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                //教程
                owner.startActivity(Intent(owner.requireContext(), TutorialListActivity::class.java))
                AnalyticsTracker.track("view_tutorial_mine")
            }
            else -> {
                //取消订阅
                if (!PaymentManager.tokenLiveData.value.isNullOrBlank()) {
                    val dialog = CommonDialogFragment()
                    dialog.cancelableOnTouchOutside = true
                    dialog.dialog?.setCanceledOnTouchOutside(true)
                    dialog.setContent(owner.cancelSubscriptionHint)
                    dialog.setPositiveText(owner.getText(R.string.ok))
                    // OK is the only button wired up, with OkListener, and no negative button is
                    // set here.
                    dialog.positiveCallback = OkListener
                    dialog.showInManager(owner.parentFragmentManager)
                }
            }
        }

    }
}
