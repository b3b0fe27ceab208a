/*
 * Static tutorial screen whose only logic is wiring two views to dispatcher objects built with
 * this activity and a numeric code; it holds no state, so changes in behaviour belong in those
 * dispatchers.
 */
package com.ellerix.watransfer.ui.tuorial

import android.os.Bundle
import app.base.BindingActivity
import app.dialog2.ClickListener
import app.dialog2.ViewClickDispatcher
import com.ellerix.waitransorgo.databinding.ActivityTutorialAccessibilityBinding

/**
 * How to turn on the accessibility service. "Go to settings" (ViewClickDispatcher 17) opens the system settings once consent
 * was given, else asks for it with AccessibilityDialog; back is ClickListener 15.
 */
class TutorialAccessibiltyActivity : BindingActivity<ActivityTutorialAccessibilityBinding>() {
    override fun createBinding() = ActivityTutorialAccessibilityBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener(ClickListener(this, 15))
        binding.btnToSetting.setOnClickListener(ViewClickDispatcher(this, 17))
    }
}
