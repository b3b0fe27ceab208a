/*
 * Static tutorial screen with two click targets, each handed a dispatcher built from this activity
 * and a code; it keeps no state, so behaviour changes belong in those dispatcher classes.
 */
package com.ellerix.watransfer.ui.tuorial

import android.os.Bundle
import app.base.BindingActivity
import app.dialog2.ClickHandler
import app.dialog2.ClickListener
import com.ellerix.waitransorgo.databinding.ActivityTutorialBackupBinding

/** How to back up WhatsApp; the tip opens the accessibility tutorial (ClickHandler 15), back is ClickListener 16. */
class TutorialBackupActivity : BindingActivity<ActivityTutorialBackupBinding>() {
    override fun createBinding() = ActivityTutorialBackupBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener(ClickListener(this, 16))
        binding.tvTips.setOnClickListener(ClickHandler(this, 15))
    }
}
