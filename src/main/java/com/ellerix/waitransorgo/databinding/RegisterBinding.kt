/*
 * Holds the sign-up form: first and last name, account, password and confirmation fields, a check
 * box beside each password field, a next button and two hint texts. It has no inflate, so its
 * builder passes in every view.
 */
package com.ellerix.waitransorgo.databinding

import android.widget.CheckBox
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBinding

/** Binding of layout fragment_sign_up (built by SignUpFragment.createBinding). */
class RegisterBinding(
    val rootView: ScrollView,
    val btnNext: AppCompatButton,
    val cbConfirmPwdEye: CheckBox,
    val cbPwdEye: CheckBox,
    val edtAccount: EditText,
    val edtConfirmPwd: EditText,
    val edtFirstName: EditText,
    val edtLastName: EditText,
    val edtPwd: EditText,
    val tvBottomHint: TextView,
    val tvGoSignIn: TextView,
) : ViewBinding {
    override fun getRoot(): ScrollView = rootView
}
