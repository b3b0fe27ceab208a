/*
 * Refreshes the profile screen from observed values. Type 0 treats the value as a token string,
 * and any other type treats it as a Permission. With a non-blank token, it shows the stored
 * account along with the order and logout rows. Otherwise, it shows a login prompt whose login and
 * sign-up words are tappable and colored, and it hides those rows. Both types end by calling the
 * fragment's getMemberStatus with the login state.
 */
package app.mine

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.payment.PaymentManager
import util.SpanTextBuilder
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.data.bean.iCart.Permission
import com.ellerix.watransfer.utils.SpUtils

//监听会员
class MineObserver(private val owner: MineFragment, private val type: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Type 0 reacts to token changes. Other types react to membership changes and read the
        // login state from PaymentManager.tokenLiveData, because their value is not the token.
        when (type) {
            0 -> {
                //账号状态
                val isLoggedIn = !(value as String?).isNullOrBlank()
                val accountText: CharSequence?
                if (isLoggedIn) {
                    // The shown account comes from SpUtils.User.account, not from the observed
                    // token.
                    accountText = SpUtils.User.account
                } else {
                    // "log in" and "sign up" inside the prompt become clickable and colored
                    val logIn = owner.getString(R.string.log_in)
                    val signUp = owner.getString(R.string.sign_up)
                    val prompt = owner.getString(R.string.log_in_or_sign_up)
                    val builder = SpanTextBuilder(prompt)
                    builder.click(logIn, LogInClick(owner))
                    builder.click(signUp, SignUpClick(owner))
                    builder.color(ContextCompat.getColor(owner.requireContext(), R.color.primary_style), logIn)
                    builder.color(ContextCompat.getColor(owner.requireContext(), R.color.primary_style), signUp)
                    accountText = builder.spannable
                }
                owner.binding.accountText.text = accountText
                // This runs on every token change, so the member status follows each login and
                // logout.
                owner.getMemberStatus(isLoggedIn)
                if (isLoggedIn) {
                    owner.binding.orderLayout.visibility = View.VISIBLE
                    owner.binding.orderDivider.visibility = View.VISIBLE
                    owner.binding.logoutLayout.visibility = View.VISIBLE
                    owner.binding.logoutDivider.visibility = View.VISIBLE
                } else {
                    owner.binding.orderLayout.visibility = View.GONE
                    owner.binding.orderDivider.visibility = View.GONE
                    owner.binding.logoutLayout.visibility = View.GONE
                    owner.binding.logoutDivider.visibility = View.GONE
                }
            }
            else -> {
                //当前会员状态
                val permission = value as Permission?
                owner.getMemberStatus(!PaymentManager.tokenLiveData.value.isNullOrBlank())
            }
        }
    }
}
