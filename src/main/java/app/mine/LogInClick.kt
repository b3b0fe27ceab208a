/*
 * Clickable span that starts LoginActivity with the flags false, false, true. It differs from
 * SignUpClick only in its first flag, which is false here.
 */
package app.mine

import android.text.style.ClickableSpan
import android.view.View
import com.ellerix.watransfer.ui.login.LoginActivity

/** The "log in" word of the Mine page prompt: opens LoginActivity on its sign-in page. */
class LogInClick(private val owner: MineFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        LoginActivity.start(owner.requireContext(), false, false, true)
    }
}
