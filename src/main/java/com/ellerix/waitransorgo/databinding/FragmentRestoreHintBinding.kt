/*
 * Binds the restore hint page, holding the next button and the bottom tip text. inflate does the
 * layout inflation and both id lookups in one call, so the fields are ready as soon as it returns.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout fragment_restore_hint (RestoreHintFragment). */
class FragmentRestoreHintBinding(
    val rootView: LinearLayout,
    val btnNext: Button,
    val tvBottomTip: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRestoreHintBinding {
            val v = inflater.inflate(R.layout.fragment_restore_hint, parent, attachToParent)
            return FragmentRestoreHintBinding(v as LinearLayout, v.findViewById(R.id.btn_next), v.findViewById(R.id.tv_bottom_tip))
        }
    }
}
