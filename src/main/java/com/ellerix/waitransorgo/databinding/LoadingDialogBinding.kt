/*
 * Holds the loading dialog's LinearLayout root and its hint text; its creator supplies both views.
 */
package com.ellerix.waitransorgo.databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of layout dialog_hint_loading (built by LoadingDialog). */
class LoadingDialogBinding(
    val rootView: LinearLayout,
    val tvHint: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
