/*
 * Entry screen that offers three transfer directions; back just finishes the activity, while each
 * direction row hands its click to a dispatcher object built from this activity and a code.
 */
package com.ellerix.watransfer.ui.transfer

import android.os.Bundle
import app.base.BindingActivity
import app.dialog2.ClickDispatcher
import app.dialog2.ClickHandler
import app.dialog2.ViewClickDispatcher
import com.ellerix.waitransorgo.databinding.ActivityTransferListBinding

/** Transfer directions; each goes through the gate (iPhone->iPhone ClickHandler 10, Android->iPhone ViewClickDispatcher 12, iPhone->Android ClickDispatcher 10). */
class TransferListActivity : BindingActivity<ActivityTransferListBinding>() {
    override fun createBinding() = ActivityTransferListBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener { finish() }
        // Two rows share code 10 but use different dispatcher classes, so the class and the code
        // together select the action.
        binding.llIphone2iphone.setOnClickListener(ClickHandler(this, 10))
        binding.llAndroid2iphone.setOnClickListener(ViewClickDispatcher(this, 12))
        binding.llIphone2android.setOnClickListener(ClickDispatcher(this, 10))
    }
}
