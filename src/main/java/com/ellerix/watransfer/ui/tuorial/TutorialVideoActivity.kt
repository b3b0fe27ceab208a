/*
 * Shows the video layout and wires only the back arrow, through a dispatcher with code 20; no
 * other view of the layout gets a listener here.
 */
package com.ellerix.watransfer.ui.tuorial

import android.os.Bundle
import app.base.BindingActivity
import app.dialog2.ViewClickDispatcher
import com.ellerix.waitransorgo.databinding.ActivityTutorialVideoBinding

/** The transfer video page; back is ViewClickDispatcher 20. */
class TutorialVideoActivity : BindingActivity<ActivityTutorialVideoBinding>() {
    override fun createBinding() = ActivityTutorialVideoBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener(ViewClickDispatcher(this, 20))
    }
}
