/*
 * Binds the parse-failure page and exposes its try-again and quit buttons; inflate uses the
 * caller's parent and attach flag, then looks both buttons up once under the LinearLayout root.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout fragment_parse_fail (ParseFailFragment). */
class FragmentParseFailBinding(val rootView: LinearLayout, val btnTryAgain: Button, val btnQuit: Button) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentParseFailBinding {
            val v = inflater.inflate(R.layout.fragment_parse_fail, parent, attachToParent)
            return FragmentParseFailBinding(v as LinearLayout, v.findViewById(R.id.btn_try_again), v.findViewById(R.id.btn_quit))
        }
    }
}
