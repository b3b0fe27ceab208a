/*
 * Handles profile menu clicks: type 0 passes the benefits action through the PaymentManager gate,
 * and any other type opens the FAQ screen.
 */
package app.mine

import android.content.Intent
import android.view.View
import app.payment.PaymentManager
import com.ellerix.watransfer.ui.mine.FAQsActivity

class MineMenuClickListener(private val owner: MineFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Only 0 is special, so unknown codes also go to the FAQ screen.
        when (type) {
            0 -> {
                //会员权益
                // requireActivity throws if the fragment is detached.
                PaymentManager.gateAction(owner.requireActivity(), "BENEFIT", null)
            }
            else -> {
                //faq
                owner.startActivity(Intent(owner.requireContext(), FAQsActivity::class.java))
            }
        }
    }
}
