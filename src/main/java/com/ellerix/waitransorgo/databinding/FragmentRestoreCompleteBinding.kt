/*
 * Binds the restore-complete page, whose only interactive view is the next button. inflate uses
 * the caller's parent and attach flag, casts the root to LinearLayout and finds btn_next beneath
 * it.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout fragment_restore_complete (RestoreCompleteFragment). */
class FragmentRestoreCompleteBinding(
    val rootView: LinearLayout,
    val btnNext: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRestoreCompleteBinding {
            val v = inflater.inflate(R.layout.fragment_restore_complete, parent, attachToParent)
            return FragmentRestoreCompleteBinding(v as LinearLayout, v.findViewById(R.id.btn_next))
        }
    }
}
