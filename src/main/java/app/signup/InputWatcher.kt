/*
 * TextWatcher that acts only after each change. It clears both the field's error text and its
 * selected state on every edit, even an edit that leaves the same text.
 */
package app.signup

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Clears the field's error mark once the user edits it. */
class InputWatcher(private val edit: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        edit.error = null
        edit.isSelected = false
    }
}
