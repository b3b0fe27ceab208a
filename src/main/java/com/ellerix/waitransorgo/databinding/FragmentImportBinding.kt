/*
 * Binds the import page, whose FrameLayout root stacks the progress content and an error group
 * over each other. The static inflate finds the account text, the error group, its image and both
 * of its buttons in one pass.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout fragment_import (ImportFragment): progress with the account, and the error view over it. */
class FragmentImportBinding(
    val rootView: FrameLayout,
    val tvAccount: TextView,
    val errorView: View,
    val ivError: ImageView,
    val btnTryAgain: Button,
    val btnPrevious: Button,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentImportBinding {
            val v = inflater.inflate(R.layout.fragment_import, parent, attachToParent)
            // errorView is the group_restore_fail view and btnPrevious is btn_negative, so
            // searching the layout for the field names will not find them.
            return FragmentImportBinding(v as FrameLayout, v.findViewById(R.id.tv_account), v.findViewById(R.id.group_restore_fail),
                v.findViewById(R.id.iv_progress_error), v.findViewById(R.id.btn_try_again), v.findViewById(R.id.btn_negative))
        }
    }
}
