/*
 * Builds the Mine tab and sends every tap to a small listener object that takes this fragment and
 * an index. Within one listener class, the index picks which action runs. setUpContent fetches the
 * activity-scoped FragmentViewModel first, because the plan and update rows pass it to their
 * listeners. Token and permission LiveData from PaymentManager go to MineObserver with indices 0
 * and 1, bound to the view lifecycle. getMemberStatus is the public hook that redraws the plan
 * card from SpUtils.User.
 */
package app.mine

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BindingFragment
import app.dialog2.ClickListener
import app.payment.PaymentManager
import app.ui.adapter.HistoryActionClickListener
import app.viewmodel.FragmentViewModel
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.FragmentMineBinding
import com.ellerix.watransfer.data.bean.iCart.Permission
import com.ellerix.watransfer.ui.mine.AccountActivity
import com.ellerix.watransfer.utils.SpUtils

/** The Mine tab: account or log-in prompt, member plan card and the menu rows. */
class MineFragment : BindingFragment<FragmentMineBinding>() {
    /**
     * Set in setUpContent from the activity's ViewModelProvider, so it is shared with other
     * fragments of the same activity. Reading it before setUpContent throws.
     */
    lateinit var viewModel: FragmentViewModel

    /** How to cancel the running subscription: on Google Play for Play orders, else in the account center. */
    val cancelSubscriptionHint: CharSequence
        get() = getText(if (SpUtils.User.payChannel == Permission.PAY_CHANNEL_GOOGLE) R.string.google_subscribe_hint else R.string.icart_subscribe_hint)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentMineBinding.inflate(inflater, container, false)

    override fun setUpContent(savedInstanceState: Bundle?) {
        // Must run before the with block, because the tvPlan and updateLayout listeners capture
        // viewModel when they are built.
        viewModel = ViewModelProvider(requireActivity())[FragmentViewModel::class.java]
        with(binding) {
            // Lets clickable spans inside the account text receive taps.
            accountText.movementMethod = LinkMovementMethod.getInstance()
            accountText.setOnClickListener {
                // A logged-out tap does nothing in this listener; only a logged-in user reaches
                // AccountActivity.
                if (SpUtils.User.isLogin) startActivity(Intent(requireContext(), AccountActivity::class.java))
            }
            // Rows that share a listener class differ only in the index, so changing a number
            // reroutes that row to another action.
            memberCard.setOnClickListener(MineMenuClickListener(this@MineFragment, 0))
            faqLayout.setOnClickListener(MineMenuClickListener(this@MineFragment, 1))
            feedbackLayout.setOnClickListener(MineFeedbackClickListener(this@MineFragment, 0))
            ivLogo.setOnClickListener(MineFeedbackClickListener(this@MineFragment, 1))
            aboutContainer.setOnClickListener(MineFeedbackClickListener(this@MineFragment, 2))
            orderLayout.setOnClickListener(MineOrderClickListener(this@MineFragment, 0))
            logoutLayout.setOnClickListener(MineOrderClickListener(this@MineFragment, 1))
            tutorialLayout.setOnClickListener(MineTutorialClickListener(this@MineFragment, 0))
            tvSubscribe.setOnClickListener(MineTutorialClickListener(this@MineFragment, 1))
            tvPlan.setOnClickListener(HistoryActionClickListener(this@MineFragment, viewModel, 2))
            updateLayout.setOnClickListener(ClickListener(viewModel, 6))
        }
        // Bound to viewLifecycleOwner, so nothing is delivered to the observers after the view is
        // destroyed.
        PaymentManager.tokenLiveData.observe(viewLifecycleOwner, MineObserver(this, 0))
        PaymentManager.permissionLiveData.observe(viewLifecycleOwner, MineObserver(this, 1))
    }

    /** Fills the plan card from the stored member state: free / expired (upgrade or renew) or the running plan. */
    fun getMemberStatus(isLoggedIn: Boolean) {
        val user = SpUtils.User
        // Membership counts only when the user is logged in. For example, isLoggedIn false with a
        // stored isMember true gives member false, and the page shows the free plan.
        val member = isLoggedIn && user.isMember
        with(binding) {
            when {
                !member -> {
                    tvVip.setText(R.string.free_vip_plan)
                    tvVipDesc.setText(R.string.free_plan_desc)
                }
                // Reached only by logged-in members, because the first branch takes everyone else.
                user.isExpiredMember -> {
                    tvVip.setText(R.string.expired_vip_plan)
                    tvVipDesc.setText(R.string.expired_plan_desc)
                }
                else -> {
                    tvVip.setText(R.string.vip_plan)
                    tvVipDesc.text = when {
                        user.isPermanentMember -> getString(R.string.permanent_plan_desc)
                        // failureTimeText may be null; an empty string goes into the format
                        // instead, so the text null never appears.
                        user.isAutoRenewMember -> getString(R.string.auto_renew_plan_desc, user.failureTimeText ?: "")
                        else -> getString(R.string.vip_plan_desc, user.failureTimeText ?: "")
                    }
                }
            }
            // Non-members and expired members upgrade; running plans renew, lifetime plans need nothing.
            tvPlan.setText(if (member && user.isActiveMember) R.string.renew else R.string.upgrade)
            // Only lifetime members lose the button; everyone else keeps it, including users shown
            // the free plan.
            tvPlan.visibility = if (member && user.isPermanentMember) View.GONE else View.VISIBLE
            // The subscribe link shows only for logged-in auto-renew members.
            tvSubscribe.visibility = if (member && user.isAutoRenewMember) View.VISIBLE else View.GONE
        }
    }
}
