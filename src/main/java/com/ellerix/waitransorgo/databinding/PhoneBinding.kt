/*
 * Binds the phone-number page, pairing a tappable country row with its name and code labels and a
 * phone row with its input field and next button. inflate does every lookup once under the
 * LinearLayout root.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout fragment_wa_login (PhoneNumberFragment): country row, phone number, next. */
class PhoneBinding(
    val rootView: LinearLayout,
    val llCountry: View,
    val tvCountry: TextView,
    val tvCode: TextView,
    val layoutPhone: View,
    val edtPhone: EditText,
    val btnNext: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PhoneBinding {
            val v = inflater.inflate(R.layout.fragment_wa_login, parent, attachToParent)
            // The country views use ids containing callerloc, and layoutPhone is ll_phone_number,
            // so the field names do not match the ids.
            return PhoneBinding(v as LinearLayout, v.findViewById(R.id.ll_callerloc), v.findViewById(R.id.tv_callerloc), v.findViewById(R.id.tv_code),
                v.findViewById(R.id.ll_phone_number), v.findViewById(R.id.edt_phone_number), v.findViewById(R.id.btn_next))
        }
    }
}
