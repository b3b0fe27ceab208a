/*
 * Sign-in page that fills in the stored account. When a password digest is also stored, it shows a
 * mask instead of a password. password holds that stored digest, and passwordSet records whether
 * the mask, rather than typed text, is in the field.
 */
package app.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import app.base.BindingFragment
import app.dialog2.ClickDispatcher
import app.dialog2.ClickHandler
import app.dialog2.ViewClickDispatcher
import com.ellerix.waitransorgo.databinding.LoginBinding
import com.ellerix.watransfer.utils.SpUtils

/**
 * Sign-in page (page 0 of the login host): sign in (ViewClickDispatcher 5), go to sign-up (ClickDispatcher 5),
 * not now -> MainActivity (ClickHandler 5). The last account is filled in; its stored password digest is
 * reused until the user edits either field.
 */
class SignInFragment : BindingFragment<LoginBinding>() {
    lateinit var viewModel: AuthViewModel
    var password: String? = null
    var passwordSet = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = LoginBinding.inflate(inflater, container, false)

    override fun setUpContent(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(requireActivity())[AuthViewModel::class.java]
        // Read before the views are filled, because the mask is shown only when both an account
        // and a password are stored.
        password = SpUtils.User.pwd
        with(binding) {
            SpUtils.User.account?.let { edtAccount.setText(it) }
            if (!SpUtils.User.account.isNullOrEmpty() && !password.isNullOrEmpty()) {
                // No watchers are attached yet, so this setText does not clear passwordSet. Moving
                // the watchers above this line would clear it at once.
                edtPwd.setText(PWD_MASK)
                passwordSet = true
            }
            // Any edit of the password field, including clearing it, drops the stored digest.
            edtPwd.doAfterTextChanged { passwordSet = false }
            // Editing the account while the mask shows empties the password field. That triggers
            // the watcher above, which clears passwordSet.
            edtAccount.doAfterTextChanged { if (passwordSet) edtPwd.text = null }
            // All three controls use index 5, but in different dispatcher classes; the class
            // decides which action runs.
            btnNext.setOnClickListener(ViewClickDispatcher(this@SignInFragment, 5))
            tvSignUp.setOnClickListener(ClickDispatcher(this@SignInFragment, 5))
            btnSkipped.setOnClickListener(ClickHandler(this@SignInFragment, 5))
        }
    }

    companion object {
        /** Shown in the password field while the stored digest stands for the password. */
        const val PWD_MASK = "********"
    }
}
