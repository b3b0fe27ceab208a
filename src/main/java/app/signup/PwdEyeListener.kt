/*
 * Two checkbox listeners share showPassword. Each reads its EditText from the fragment's binding
 * when the check changes, not when the listener is built.
 */
package app.signup

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import android.widget.EditText

/** Eye toggle of the password field: checked shows the text. */
class PwdEyeListener(private val fragment: SignUpFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) =
        showPassword(fragment.binding.edtPwd, isChecked)
}

/** Eye toggle of the confirm-password field: checked shows the text. */
class ConfirmEyeListener(private val fragment: SignUpFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) =
        showPassword(fragment.binding.edtConfirmPwd, isChecked)
}

/**
 * Swapping the transformation method can move the cursor, so setSelection puts it back at the end
 * of the text. With empty text, that end is position 0.
 */
internal fun showPassword(edit: EditText, show: Boolean) {
    edit.transformationMethod =
        if (show) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
    edit.setSelection(edit.text.length)
}
