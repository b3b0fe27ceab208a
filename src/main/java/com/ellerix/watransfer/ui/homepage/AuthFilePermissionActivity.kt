/*
 * Shows the folder-access explanation with an authorize button and a back button. It registers
 * documentTreeLauncher for the picker's result, which PermissionResultCallback handles.
 * BackUpListActivity starts this page for a result and acts only on RESULT_OK.
 */
package com.ellerix.watransfer.ui.homepage

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BindingActivity
import app.dialog2.ClickDispatcher
import app.dialog2.ViewClickDispatcher
import app.transfer.ui.PermissionResultCallback
import com.ellerix.waitransorgo.databinding.ActivityAuthFilePermissionBinding

/** Asks for the media folder (Android/media) through the system folder picker; a picked media tree is kept and ends it with RESULT_OK. */
class AuthFilePermissionActivity : BindingActivity<ActivityAuthFilePermissionBinding>() {
    /**
     * Registered as a field initializer, because result launchers must be registered before the
     * activity reaches STARTED.
     */
    val documentTreeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PermissionResultCallback(this, 1))

    override fun createBinding() = ActivityAuthFilePermissionBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener(ViewClickDispatcher(this, 3))
        binding.btnToAuthorize.setOnClickListener(ClickDispatcher(this, 4))
    }
}
