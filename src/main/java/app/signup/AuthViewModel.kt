/*
 * Activity-scoped state shared by the sign-in and sign-up pages, which also starts the register
 * coroutine.
 */
package app.signup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import util.DigestUtils

/** View model of the login host: the shown page (0 sign in, 1 sign up) and the sign-up request. */
class AuthViewModel : ViewModel() {
    /**
     * Starts at 0, so the host opens on sign-in.
     */
    val currentPage = MutableLiveData(0)

    /** Registers the checked sign-up form; the password goes out as its MD5 digest, as sign-in sends it. */
    fun signUp(bean: SignUpBean) {
        // Only pwd is hashed and sent; cPwd and step are not passed on.
        val pwd = DigestUtils.digest(bean.pwd.toByteArray(Charsets.UTF_8), "MD5")
        viewModelScope.launch(block = RegisterCoroutine(this, bean.email, pwd, bean.firstName, bean.lastName))
    }
}
