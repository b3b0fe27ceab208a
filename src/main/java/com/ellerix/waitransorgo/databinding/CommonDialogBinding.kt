/*
 * Holds the common dialog's ConstraintLayout root and its title, cancel and confirm labels; it has
 * no factory, so its creator resolves the views.
 */
package com.ellerix.waitransorgo.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of layout dialog_common (built by CommonDialog). */
class CommonDialogBinding(
    val rootView: ConstraintLayout,
    val tvDialogCommonCancel: TextView,
    val tvDialogCommonConfirm: TextView,
    val tvDialogCommonTitle: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
