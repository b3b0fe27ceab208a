/*
 * Sign-up screen that builds its binding by hand from the inflated layout and wires field
 * watchers, password-eye toggles and sign-in links. It makes two phrases of the bottom hint
 * clickable and validates the form before passing a SignUpBean to AuthViewModel. setUpContent must
 * run before the button can call check, because check reads the lateinit viewModel.
 */
package app.signup

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import app.base.BindingFragment
import app.dialog2.ClickHandler
import app.dialog2.ClickListener
import com.ellerix.waitransorgo.databinding.RegisterBinding
import com.ellerix.waitransorgo.R

class SignUpFragment : BindingFragment<RegisterBinding>() {
    lateinit var viewModel: AuthViewModel

    override fun setUpContent(savedInstanceState: Bundle?) {
        // The view model is scoped to the activity, so fragments of the same activity share one
        // AuthViewModel.
        viewModel = ViewModelProvider(requireActivity()).get(AuthViewModel::class.java)
        binding.apply {
            edtAccount.addTextChangedListener(InputWatcher(edtAccount))
            edtPwd.addTextChangedListener(InputWatcher(edtPwd))
            edtConfirmPwd.addTextChangedListener(InputWatcher(edtConfirmPwd))
            edtFirstName.addTextChangedListener(InputWatcher(edtFirstName))
            edtLastName.addTextChangedListener(InputWatcher(edtLastName))
            cbPwdEye.setOnCheckedChangeListener(PwdEyeListener(this@SignUpFragment))
            cbConfirmPwdEye.setOnCheckedChangeListener(ConfirmEyeListener(this@SignUpFragment))
            btnNext.setOnClickListener {
                check()
            }

            tvGoSignIn.setOnClickListener(ClickListener(this@SignUpFragment, 7))
            // tv_login is not part of the binding, so it is found on the root; createBinding has
            // already confirmed that it exists.
            root.findViewById<View>(R.id.tv_login).setOnClickListener(ClickHandler(this@SignUpFragment, 6))
        }

        val link1 = getString(R.string.hint_sign_up_bottom_link1)
        val link2 = getString(R.string.hint_sign_up_bottom_link2)
        // The hint format takes both link texts as arguments, so each of them normally appears in
        // hintText and can be found below.
        val hintText = getString(R.string.hint_sign_up_bottom, link1, link2)
        val spannableString = SpannableString(hintText)
        // The link text is matched literally. Only the last match gets the span, and no match
        // leaves the text plain. The range end is inclusive: a match at 10..25 spans 10 until 26.
        Regex(Regex.escape(link1))
            .findAll(hintText)
            .lastOrNull()
            ?.range
            ?.let {
                // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span's start extends it,
                // while text inserted at its end does not.
                spannableString.setSpan(
                    TermsOfServiceSpan(this),
                    it.first,
                    it.last + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

        Regex(Regex.escape(link2))
            .findAll(hintText)
            .lastOrNull()
            ?.range
            ?.let {
                spannableString.setSpan(
                    PrivacyPolicySpan(this),
                    it.first,
                    it.last + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

        binding.tvBottomHint.text = spannableString

        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        binding.tvBottomHint.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RegisterBinding {
        // The layout is inflated without attaching (false), so the container only supplies layout
        // params.
        val view = inflater.inflate(R.layout.fragment_sign_up, container, false)

        // Looks up a view of the layout and fails with its resource name if it is missing.
        fun <T : View> requireChild(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnNext = requireChild<AppCompatButton>(R.id.btn_next)
        val cbConfirmPwdEye = requireChild<CheckBox>(R.id.cb_confirm_pwd_eye)
        val cbPwdEye = requireChild<CheckBox>(R.id.cb_pwd_eye)
        val edtAccount = requireChild<EditText>(R.id.edt_account)
        val edtConfirmPwd = requireChild<EditText>(R.id.edt_confirm_pwd)
        val edtFirstName = requireChild<EditText>(R.id.edt_first_name)
        val edtLastName = requireChild<EditText>(R.id.edt_last_name)
        val edtPwd = requireChild<EditText>(R.id.edt_pwd)
        // iv_logo, tv_login and tv_top_hint are only checked for presence, so a layout missing any
        // of them fails here rather than later.
        requireChild<ImageView>(R.id.iv_logo)
        val tvBottomHint = requireChild<TextView>(R.id.tv_bottom_hint)
        val tvGoSignIn = requireChild<TextView>(R.id.tv_go_sign_in)
        requireChild<TextView>(R.id.tv_login)
        requireChild<TextView>(R.id.tv_top_hint)
        // The root view must be a ScrollView, or this cast throws ClassCastException.
        return RegisterBinding(
            rootView = view as ScrollView,
            btnNext = btnNext,
            cbConfirmPwdEye = cbConfirmPwdEye,
            cbPwdEye = cbPwdEye,
            edtAccount = edtAccount,
            edtConfirmPwd = edtConfirmPwd,
            edtFirstName = edtFirstName,
            edtLastName = edtLastName,
            edtPwd = edtPwd,
            tvBottomHint = tvBottomHint,
            tvGoSignIn = tvGoSignIn
        )
    }

    /**
     * Checks account, password, confirmation, first and last name in that order. Each invalid
     * field shows its own error, but only the first invalid one takes focus.
     */
    private fun check() {
        // hasError also records that focus has been taken, so later invalid fields only set their
        // error text.
        var hasError = false
        with(binding) {
            // The trim drops every char up to the space code from both ends, controls included;
            // for example, a leading space and a trailing tab are both removed.
            val account = edtAccount.text.toString().trim { it <= ' ' }
            // An empty account skips the pattern check; a non-empty one must match EMAIL_PATTERN
            // as a whole string.
            if (account.isEmpty()) {
                edtAccount.error = "Can't be empty"
                focusAndSelect(edtAccount)
                hasError = true
            } else if (!account.matches(EMAIL_PATTERN.toRegex())) {
                edtAccount.error = "Please enter a correct email address"
                focusAndSelect(edtAccount)
                hasError = true
            }

            val pwd = edtPwd.text.toString().trim { it <= ' ' }
            // The checks run in the order empty, length, pattern, and only the first failing one
            // is shown; a 7-character value gets the length message whatever PWD_PATTERN says.
            if (pwd.isEmpty()) {
                edtPwd.error = "Can't be empty"
                if (!hasError) {
                    focusAndSelect(edtPwd)
                    hasError = true
                }
            } else if (pwd.length < 8 || pwd.length > 16) {
                // The bounds are inclusive on the trimmed text: 8 and 16 characters pass, while 7
                // and 17 fail.
                edtPwd.error = "Please set up a password with 8 to 16 characters"
                if (!hasError) {
                    focusAndSelect(edtPwd)
                    hasError = true
                }
            } else if (!pwd.matches(PWD_PATTERN.toRegex())) {
                edtPwd.error = "Please enter a combination of letters and numbers for your password"
                if (!hasError) {
                    focusAndSelect(edtPwd)
                    hasError = true
                }
            }

            val cPwd = edtConfirmPwd.text.toString().trim { it <= ' ' }
            // The confirmation is compared with the trimmed password, so trailing spaces in either
            // field don't cause a mismatch. A mismatch is still shown even when the password
            // itself was invalid.
            if (cPwd.isEmpty()) {
                edtConfirmPwd.error = "Can't be empty"
                if (!hasError) {
                    focusAndSelect(edtConfirmPwd)
                    hasError = true
                }
            } else if (cPwd != pwd) {
                edtConfirmPwd.error = "The password doesn't match the confirmed password"
                if (!hasError) {
                    focusAndSelect(edtConfirmPwd)
                    hasError = true
                }
            }

            val firstName = edtFirstName.text.toString().trim { it <= ' ' }
            // The 20-character limit is inclusive: 20 characters pass and 21 fail. The last name
            // below uses the same rule.
            if (firstName.isEmpty()) {
                edtFirstName.error = "Can't be empty"
                if (!hasError) {
                    focusAndSelect(edtFirstName)
                    hasError = true
                }
            } else if (firstName.length > 20) {
                edtFirstName.error = "Please enter your first name in 20 characters or less"
                if (!hasError) {
                    focusAndSelect(edtFirstName)
                    hasError = true
                }
            }

            val lastName = edtLastName.text.toString().trim { it <= ' ' }
            if (lastName.isEmpty()) {
                edtLastName.error = "Can't be empty"
                if (!hasError) {
                    focusAndSelect(edtLastName)
                    hasError = true
                }
            } else if (lastName.length > 20) {
                edtLastName.error = "Please enter your last name in 20 characters or less"
                if (!hasError) {
                    focusAndSelect(edtLastName)
                    hasError = true
                }
            }

            // Any error stops here without sending anything to the view model.
            if (hasError) return

            // All fields are passed as trimmed; the view model digests the password before registering.
            viewModel.signUp(
                SignUpBean(
                    email = account,
                    pwd = pwd,
                    cPwd = cPwd,
                    lastName = lastName,
                    firstName = firstName,
                    step = INITIAL_STEP
                )
            )
        }
    }

    /**
     * setSelected changes the view's selected state, not its text selection.
     */
    fun focusAndSelect(edit: EditText) {
        edit.requestFocus()
        edit.setSelected(true)
    }

    companion object {
        /**
         * Step value sent with each new SignUpBean from check.
         */
        const val INITIAL_STEP = 0
    }
}
