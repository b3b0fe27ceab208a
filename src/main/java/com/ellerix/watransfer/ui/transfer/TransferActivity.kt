/*
 * Walks the user through fixed preparation texts for the iPhone modes, then opens RestoreActivity
 * with the same mode. state is the page's only mutable state. updateState clamps and shows it, the
 * next button advances it, and it is saved under the "state" key and restored on recreation. A
 * focusable PopupWindow holds the menu items and is dismissed on destroy.
 */
package com.ellerix.watransfer.ui.transfer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.PopupWindow
import app.base.BindingActivity
import app.dialog2.ClickHandler
import app.dialog2.ClickListener
import app.dialog2.ViewClickDispatcher
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.TransferBinding

/**
 * Transfer screen of the iPhone->iPhone / iPhone->Android modes: walks through the preparation steps ([state] = step shown),
 * then starts the transfer. The title bar's anchor opens the menu popup (feedback / tutorials).
 */
class TransferActivity : BindingActivity<TransferBinding>() {
    lateinit var popupWindow: PopupWindow
    /**
     * Readable from outside but set only through updateState, which keeps it within the range of
     * steps.
     */
    var state = 0
        private set
    /**
     * Lazy, so the intent is read only after the activity is created; a missing extra means
     * MODE_P2P.
     */
    private val mode by lazy { intent.getIntExtra(EXTRA_MODE, MODE_P2P) }
    private val steps = intArrayOf(R.string.transfer_step1, R.string.transfer_step2, R.string.transfer_step3,
        R.string.transfer_step4, R.string.transfer_step5)

    override fun createBinding() = TransferBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        val menu = layoutInflater.inflate(R.layout.menu_transfer_page, binding.root, false)
        // Created focusable (the last argument, true), so a tap outside the popup or the back key
        // closes it.
        popupWindow = PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        menu.findViewById<android.view.View>(R.id.item_feedback).setOnClickListener(ClickListener(this, 10))
        menu.findViewById<android.view.View>(R.id.item_tutorial).setOnClickListener(ViewClickDispatcher(this, 11))
        with(binding.includeAnchor) {
            ivBack.setOnClickListener { finish() }
            tvTitle.setText(if (mode == MODE_P2A) R.string.iphone2android else R.string.iphone2iphone)
            anchorView.setOnClickListener(ClickHandler(this@TransferActivity, 9))
        }
        // Steps 0 to 3 advance to the next step; at step 4, the last one, the same button starts
        // the transfer.
        binding.btnNext.setOnClickListener { if (state < steps.size - 1) updateState(state + 1) else startTransfer() }
        // A recreated activity resumes at its saved step, and a new one starts at 0.
        updateState(savedInstanceState?.getInt("state") ?: 0)
    }

    /** Shows preparation step [state] (0-based, kept in range). */
    fun updateState(state: Int) {
        // Out-of-range values are clamped: for example, 7 becomes 4 and -1 becomes 0.
        this.state = state.coerceIn(0, steps.size - 1)
        binding.tvContent.setText(steps[this.state])
        binding.btnNext.setText(if (this.state == steps.size - 1) R.string.start_transfer else R.string.next)
    }

    private fun startTransfer() {
        startActivity(Intent(this, RestoreActivity::class.java).putExtra(EXTRA_MODE, mode))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("state", state)
    }

    override fun onDestroy() {
        // popupWindow is assigned in setUpContent; the check covers a destroy that happens before
        // that ran.
        if (::popupWindow.isInitialized) popupWindow.dismiss()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_MODE = "mode"
        const val MODE_P2P = 0
        const val MODE_P2A = 1
        /**
         * Mode values are passed on to RestoreActivity unchanged, which titles MODE_A2P and any
         * unknown value as android2iphone.
         */
        const val MODE_A2P = 2

        fun start(context: Context, mode: Int) =
            context.startActivity(Intent(context, TransferActivity::class.java).putExtra(EXTRA_MODE, mode))
    }
}
