/*
 * Holds the home page's root and its three entry tiles; it has no inflate of its own, so whoever
 * builds it must find these views and pass them in.
 */
package com.ellerix.waitransorgo.databinding

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of layout fragment_home (built by HomeFragment.createBinding). */
class FragmentHomeBinding(
    val rootView: ConstraintLayout,
    val flBackup: FrameLayout,
    val flReadExport: FrameLayout,
    val flTransfer: FrameLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
