/*
 * Static tutorial screen that does not call finish itself: even the back arrow goes through a
 * dispatcher, so leaving the screen depends on what that dispatcher does with code 18.
 */
package com.ellerix.watransfer.ui.tuorial

import android.os.Bundle
import app.base.BindingActivity
import app.dialog2.ClickDispatcher
import app.dialog2.ViewClickDispatcher
import com.ellerix.waitransorgo.databinding.ActivityTutorialConnectBinding

/** How to connect the phones; the tip opens the link sheet (ClickDispatcher 16), back is ViewClickDispatcher 18. */
class TutorialConnectActivity : BindingActivity<ActivityTutorialConnectBinding>() {
    override fun createBinding() = ActivityTutorialConnectBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener(ViewClickDispatcher(this, 18))
        binding.tvTips.setOnClickListener(ClickDispatcher(this, 16))
    }
}
