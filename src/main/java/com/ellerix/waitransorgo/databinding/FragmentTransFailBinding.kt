/*
 * Binds the transfer failure page with two buttons and a third clickable text, all found once by
 * inflate under the LinearLayout root.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout fragment_trans_fail (TransFailFragment). */
class FragmentTransFailBinding(
    val rootView: LinearLayout,
    val btnTryAgain: Button,
    val btnQuit: Button,
    val btnRetry: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTransFailBinding {
            val v = inflater.inflate(R.layout.fragment_trans_fail, parent, attachToParent)
            // btnRetry is a TextView found by the plain id btn, unlike the two Button fields,
            // whose ids match their names.
            return FragmentTransFailBinding(v as LinearLayout, v.findViewById(R.id.btn_try_again), v.findViewById(R.id.btn_quit), v.findViewById(R.id.btn))
        }
    }
}
