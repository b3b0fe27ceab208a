/*
 * Builds the fragment's content from a binding that the subclass supplies, and keeps that binding
 * for later view access.
 */
package app.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.dialog.BaseAlertFragment

abstract class BindingFragment<VB : ViewBinding> : BaseAlertFragment() {
    /**
     * This is assigned only in createContentView, so reading it before then throws because it is
     * lateinit.
     */
    lateinit var binding: VB
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    final override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = createBinding(inflater, container)
        return binding.root
    }

}
