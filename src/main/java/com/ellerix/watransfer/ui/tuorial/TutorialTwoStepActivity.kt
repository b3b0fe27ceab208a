/*
 * Static tutorial screen; both click targets are delegated to dispatchers constructed with this
 * activity and a code, so its behaviour is defined there and this class only binds the layout.
 */
package com.ellerix.watransfer.ui.tuorial

import android.os.Bundle
import app.base.BindingActivity
import app.dialog2.ClickHandler
import app.dialog2.ClickListener
import com.ellerix.waitransorgo.databinding.ActivityTutorialTwostepBinding

/** How to turn off WhatsApp two-step verification; the tip opens the accessibility tutorial (ClickHandler 17), back is ClickListener 18. */
class TutorialTwoStepActivity : BindingActivity<ActivityTutorialTwostepBinding>() {
    override fun createBinding() = ActivityTutorialTwostepBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener(ClickListener(this, 18))
        binding.tvTips.setOnClickListener(ClickHandler(this, 17))
    }
}
