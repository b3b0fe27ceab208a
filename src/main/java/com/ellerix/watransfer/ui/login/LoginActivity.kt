/*
 * Switches between the sign-in and sign-up fragments according to AuthViewModel.currentPage, and
 * reacts to the token in PaymentManager.tokenLiveData. The three boolean extras set by start
 * choose the first page and what happens after login. The current page lives in the view model, so
 * it survives recreation; the sign-up extra is therefore applied only on a fresh start.
 */
package com.ellerix.watransfer.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.BindingActivity
import app.payment.PaymentManager
import app.signup.AuthViewModel
import app.signup.SignInFragment
import app.signup.SignUpFragment
import app.util.showOnly
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.ActivityLoginBinding
import com.ellerix.watransfer.ui.homepage.MainActivity

/**
 * Login host: page 0 sign in (SignInFragment), page 1 sign up (SignUpFragment), switched by
 * AuthViewModel.currentPage. Once a token arrives (signed in or registered) it opens MainActivity
 * and/or closes, as the starter asked.
 */
class LoginActivity : BindingActivity<ActivityLoginBinding>() {
    override fun createBinding() = ActivityLoginBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        // Applied only when there is no saved state, so a page the user has since switched to is
        // not reset to sign up on recreation.
        if (savedInstanceState == null && intent.getBooleanExtra(EXTRA_SIGN_UP, false)) viewModel.currentPage.value = 1
        viewModel.currentPage.observe(this) { showPage(it ?: 0) }
        // LiveData delivers its current value when observation starts, so a token that is already
        // present closes or redirects the page at once.
        PaymentManager.tokenLiveData.observe(this) { token ->
            if (token.isNullOrBlank()) return@observe
            val toMain = intent.getBooleanExtra(EXTRA_TO_MAIN, false)
            if (toMain) startActivity(Intent(this, MainActivity::class.java))
            // Going to MainActivity always finishes this page. Otherwise finishing follows
            // EXTRA_FINISH_ON_LOGIN, which defaults to true.
            if (toMain || intent.getBooleanExtra(EXTRA_FINISH_ON_LOGIN, true)) finish()
        }
    }

    private fun showPage(page: Int) {
        // Out-of-range pages are clamped: for example, 5 shows sign_up and -1 shows sign_in.
        val tag = PAGES[page.coerceIn(PAGES.indices)]
        supportFragmentManager.showOnly(R.id.fragment_container, PAGES, tag) { if (tag == PAGES[0]) SignInFragment() else SignUpFragment() }
    }

    companion object {
        private val PAGES = listOf("sign_in", "sign_up")
        const val EXTRA_SIGN_UP = "sign_up"
        const val EXTRA_TO_MAIN = "to_main"
        const val EXTRA_FINISH_ON_LOGIN = "finish_on_login"

        /** [signUp]: open on the sign-up page; [toMain]: open MainActivity once signed in; [finishOnLogin]: close once signed in. */
        fun start(context: Context, signUp: Boolean, toMain: Boolean, finishOnLogin: Boolean) {
            val intent = Intent(context, LoginActivity::class.java)
                .putExtra(EXTRA_SIGN_UP, signUp)
                .putExtra(EXTRA_TO_MAIN, toMain)
                .putExtra(EXTRA_FINISH_ON_LOGIN, finishOnLogin)
            // Starting an activity from a context that is not an activity requires a new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
