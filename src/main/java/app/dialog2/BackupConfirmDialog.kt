/*
 * Non-cancelable confirmation dialog whose text, positive label and both actions are set on its
 * public fields before it is shown. setUpContent applies contentRes and positiveRes, which default
 * to the go-to-settings texts. It wires the positive button to ClickHandler code 2 and the
 * negative one to ClickListener code 3.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.BaseDialogFragment
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.DialogBackupConfirmBinding

/**
 * Asks the user's yes before the backup list opens the messenger or the folder-access page. Sibling of AccessibilityDialog:
 * the positive button (ClickHandler 2) runs [positiveCallback], the other one (ClickListener 3) [cancelCallback]; both dismiss.
 */
class BackupConfirmDialog : BaseDialogFragment() {
    lateinit var binding: DialogBackupConfirmBinding
    var contentRes: Int = R.string.tv_go_backup_content
    var positiveRes: Int = R.string.tv_go_setting
    var positiveCallback: (() -> Unit)? = null
    var cancelCallback: (() -> Unit)? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogBackupConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setUpContent(savedInstanceState: Bundle?) {
        // Only the buttons close it, so exactly one callback runs.
        isCancelable = false
        // The fields are read only here, so changing them after the view is set up has no effect.
        binding.tvContent.setText(contentRes)
        binding.btnPositive.setText(positiveRes)
        binding.btnPositive.setOnClickListener(ClickHandler(this, 2))
        binding.btnNegative.setOnClickListener(ClickListener(this, 3))
    }
}
