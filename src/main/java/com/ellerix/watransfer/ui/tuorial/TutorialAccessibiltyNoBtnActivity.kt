/*
 * Reuses the accessibility tutorial layout but hides its settings button, so the screen is only
 * informational; GONE rather than INVISIBLE also removes the button's space from the layout.
 */
package com.ellerix.watransfer.ui.tuorial

import android.os.Bundle
import android.view.View
import app.base.BindingActivity
import app.dialog2.ClickDispatcher
import com.ellerix.waitransorgo.databinding.ActivityTutorialAccessibilityBinding

/** The accessibility tutorial as read-only steps (no settings button); back is ClickDispatcher 15. */
class TutorialAccessibiltyNoBtnActivity : BindingActivity<ActivityTutorialAccessibilityBinding>() {
    override fun createBinding() = ActivityTutorialAccessibilityBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding.btnToSetting.visibility = View.GONE
        binding.ivBack.setOnClickListener(ClickDispatcher(this, 15))
    }
}
