/*
 * Tap handler for the sign-up span. It passes true as the first LoginActivity.start flag, where
 * LogInClick passes false.
 */
package app.mine

import android.text.style.ClickableSpan
import android.view.View
import com.ellerix.watransfer.ui.login.LoginActivity

/** The "sign up" word of the Mine page prompt: opens LoginActivity on its sign-up page. */
class SignUpClick(private val owner: MineFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        LoginActivity.start(owner.requireContext(), true, false, true)
    }
}
