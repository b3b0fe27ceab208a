/*
 * Suspend block that sends the email and an already digested password to
 * PaymentManager.loginWithPassword. Anything other than code 200 with data is a failure. The
 * reply's message is toasted, or the login-failed string when the message is blank.
 */
package app.signup

import app.dialog.AppHolder
import app.payment.PaymentManager
import app.util.ToastUtils
import com.ellerix.waitransorgo.R
import kotlinx.coroutines.CoroutineScope

/** Signs in through PaymentManager.loginWithPassword (it stores token and member state); failures toast the server's message. */
class SignInCoroutine(
    private val vm: AuthViewModel,
    private val email: String,
    private val pwdDigest: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = PaymentManager.loginWithPassword(email, pwdDigest)
        if (response.code != 200 || response.data == null) {
            ToastUtils.showToast(response.msg.ifBlank { AppHolder.application.getString(R.string.login_failed) })
        }
    }
}
