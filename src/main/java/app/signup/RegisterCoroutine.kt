/*
 * Suspend block that sends the account, password digest and names to
 * PaymentManager.loginWithChannel and checks the reply. Only code 200 with non-null data counts as
 * success, and success shows nothing here. Otherwise the server's message is toasted, or the stock
 * login-failed text when that message is blank.
 */
package app.signup

import app.dialog.AppHolder
import app.payment.PaymentManager
import app.util.ToastUtils
import com.ellerix.waitransorgo.R
import kotlinx.coroutines.CoroutineScope

/** Registers the account (and signs in) through PaymentManager.loginWithChannel; failures toast the server's message. */
class RegisterCoroutine(
    private val vm: AuthViewModel,
    private val account: String,
    private val pwdMd5: String,
    private val firstName: String,
    private val lastName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = PaymentManager.loginWithChannel(account, pwdMd5, firstName, lastName)
        if (response.code != 200 || response.data == null) {
            ToastUtils.showToast(response.msg.ifBlank { AppHolder.application.getString(R.string.login_failed) })
        }
    }
}
