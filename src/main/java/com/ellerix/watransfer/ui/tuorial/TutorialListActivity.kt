/*
 * Menu of the five tutorial screens; the back arrow goes through a dispatcher, while every row
 * starts its tutorial directly with an explicit intent.
 */
package com.ellerix.watransfer.ui.tuorial

import android.content.Intent
import android.os.Bundle
import app.base.BindingActivity
import app.dialog2.ClickHandler
import com.ellerix.waitransorgo.databinding.ActivityTutorialListBinding

/** List of tutorials; each row opens its tutorial, back is ClickHandler 16. */
class TutorialListActivity : BindingActivity<ActivityTutorialListBinding>() {
    override fun createBinding() = ActivityTutorialListBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener(ClickHandler(this, 16))
        // A row-to-screen map keeps the pairing in one place, so a new tutorial needs one entry;
        // each listener captures its own screen class from the destructured pair.
        mapOf(
            binding.itemTutorialAccessbility to TutorialAccessibiltyActivity::class.java,
            binding.itemTutorialBackup to TutorialBackupActivity::class.java,
            binding.itemTutorialConnect to TutorialConnectActivity::class.java,
            binding.itemTutorialTransfer to TutorialTransferActivity::class.java,
            binding.itemTutorialTwostep to TutorialTwoStepActivity::class.java,
        ).forEach { (row, screen) -> row.setOnClickListener { startActivity(Intent(this, screen)) } }
    }
}
