/*
 * Holds the accessibility dialog's FrameLayout root and its negative and positive buttons,
 * supplied by the code that inflates the layout.
 */
package com.ellerix.waitransorgo.databinding

import android.widget.Button
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/** Binding of layout dialog_accessibility (built by AccessibilityDialog.createContentView). */
class DialogAccessibilityBinding(
    val rootView: FrameLayout,
    val btnNegative: Button,
    val btnPositive: Button,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
