/*
 * Holds the step page's FrameLayout root and next button; with no inflate of its own, its creator
 * must supply both views.
 */
package com.ellerix.waitransorgo.databinding

import android.widget.Button
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/** Binding of layout fragment_restore_step (built by RestoreStepFragment.createBinding). */
class FragmentRestoreStepBinding(
    val rootView: FrameLayout,
    val btnNext: Button,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
