/*
 * Binds the sign-in page under a ScrollView root: account and password fields, a next button, a
 * sign-up link and a skip label, each found once by inflate.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout fragment_sign_in (SignInFragment, the sign-in page). */
class LoginBinding(
    val rootView: ScrollView,
    val btnSkipped: TextView,
    val edtAccount: EditText,
    val edtPwd: EditText,
    val btnNext: Button,
    val tvSignUp: TextView,
) : ViewBinding {
    override fun getRoot(): ScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoginBinding {
            val v = inflater.inflate(R.layout.fragment_sign_in, parent, attachToParent)
            // btnSkipped and tvSignUp are TextViews used as clickable links; only btnNext is a
            // Button.
            return LoginBinding(v as ScrollView, v.findViewById(R.id.btn_skipped), v.findViewById(R.id.edt_account),
                v.findViewById(R.id.edt_pwd), v.findViewById(R.id.btn_next), v.findViewById(R.id.tv_sign_up))
        }
    }
}
