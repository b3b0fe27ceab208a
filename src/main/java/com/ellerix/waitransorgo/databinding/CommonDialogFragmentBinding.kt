/*
 * Holds the dialog's FrameLayout root, top image, title, content, bottom hint and two buttons. It
 * has no inflate of its own, so the creating code must supply every view.
 */
package com.ellerix.waitransorgo.databinding

import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding

/** Binding of layout dialog_common2 (built by CommonDialogFragment.createContentView). */
class CommonDialogFragmentBinding(
    val rootView: FrameLayout,
    val btnNegative: Button,
    val btnPositive: Button,
    val ivTop: AppCompatImageView,
    val tvBottomHint: TextView,
    val tvContent: TextView,
    val tvTitle: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
