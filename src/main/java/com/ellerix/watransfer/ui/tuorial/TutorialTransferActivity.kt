/*
 * Static tutorial screen whose three click targets each get a dispatcher built from this activity
 * and a code; the cover and the back arrow share code 17 but use different classes, so class and
 * code together pick the action.
 */
package com.ellerix.watransfer.ui.tuorial

import android.os.Bundle
import app.base.BindingActivity
import app.dialog2.ClickDispatcher
import app.dialog2.ClickListener
import app.dialog2.ViewClickDispatcher
import com.ellerix.waitransorgo.databinding.ActivityTutorialTransferBinding

/** Transfer steps; the video cover (ClickDispatcher 17) and the video link (ViewClickDispatcher 19) open the video, back is ClickListener 17. */
class TutorialTransferActivity : BindingActivity<ActivityTutorialTransferBinding>() {
    override fun createBinding() = ActivityTutorialTransferBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener(ClickListener(this, 17))
        binding.rlVideo.setOnClickListener(ClickDispatcher(this, 17))
        binding.tvVideo.setOnClickListener(ViewClickDispatcher(this, 19))
    }
}
