/*
 * Binds the restore progress page: a progress bar and a text label under a LinearLayout root.
 * inflate finds both once, so callers can update progress on every step without repeating view
 * lookups.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout fragment_restore (RestoreFragment, the progress page). */
class FragmentRestoreBinding(
    val rootView: LinearLayout,
    val pbProcess: ProgressBar,
    val tvProgress: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRestoreBinding {
            val v = inflater.inflate(R.layout.fragment_restore, parent, attachToParent)
            return FragmentRestoreBinding(v as LinearLayout, v.findViewById(R.id.pb_process), v.findViewById(R.id.tv_progress))
        }
    }
}
