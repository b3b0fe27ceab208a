/*
 * Creates the subclass's view binding during view setup and sets its root as the activity's
 * content.
 */
package app.base

import androidx.viewbinding.ViewBinding
import app.dialog.BaseDialogActivity

abstract class BindingActivity<VB : ViewBinding> : BaseDialogActivity() {
    lateinit var binding: VB
    abstract fun createBinding(): VB

    final override fun initViews() {
        binding = createBinding()
        setContentView(binding.root)
    }
}
