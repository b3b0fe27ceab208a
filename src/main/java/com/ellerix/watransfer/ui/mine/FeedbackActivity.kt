/*
 * Collects feedback and reacts to two LiveData values in FeedbackViewModel. While sending is true,
 * a single LoadingDialog is shown; it is created on first use, reused afterwards and hidden when
 * sending is false. result either thanks the user and closes the page, or shows the server's
 * message.
 */
package com.ellerix.watransfer.ui.mine

import android.os.Bundle
import androidx.activity.viewModels
import app.base.BindingActivity
import app.dialog2.ClickHandler
import app.dialog2.ClickListener
import app.dialog2.LoadingDialog
import app.dialog2.ViewClickDispatcher
import app.feedback.FeedbackViewModel
import app.ui.adapter.ToggleClickListener
import app.util.ToastUtils
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.FeedbackBinding
import kotlin.jvm.internal.Ref

/**
 * Feedback page: submit (ClickListener 9 validates, then FeedbackSubmitTask sends), upload-log toggle (ToggleClickListener 1),
 * hide keyboard on a tap outside the fields (ViewClickDispatcher 8), back (ClickHandler 8). LoadingDialog shows while sending.
 */
class FeedbackActivity : BindingActivity<FeedbackBinding>() {
    val viewModel: FeedbackViewModel by viewModels()
    private var loadingDialog: LoadingDialog? = null

    override fun createBinding() = FeedbackBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener(ClickHandler(this, 8))
        binding.btnSubmit.setOnClickListener(ClickListener(this, 9))
        binding.llContent.setOnClickListener(ViewClickDispatcher(this, 8))
        // The toggle's state lives in a BooleanRef seeded from the checkbox's current state, so
        // the listener starts in step with the box.
        binding.cbUploadLog.setOnClickListener(ToggleClickListener(Ref.BooleanRef().apply { element = binding.cbUploadLog.isChecked }, this, 1))
        viewModel.sending.observe(this) { sending ->
            if (sending) {
                (loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }).show()
            } else {
                loadingDialog?.dismiss()
            }
        }
        viewModel.result.observe(this) { response ->
            if (response.code == 200 || response.code == 0) {
                ToastUtils.showToast(this, R.string.thanks)
                finish()
            } else {
                // An empty server message falls back to network_error.
                ToastUtils.showToast(this, response.msg.ifEmpty { getString(R.string.network_error) })
            }
        }
    }

    override fun onDestroy() {
        // Dismissed before destruction, so the dialog is not left attached to a window that is
        // going away.
        loadingDialog?.dismiss()
        super.onDestroy()
    }
}
