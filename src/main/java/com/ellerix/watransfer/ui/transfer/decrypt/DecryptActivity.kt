/*
 * Hosts the import flow in one fragment container and lets ImportViewModel drive it: the backup
 * string from the intent goes into the view model, step picks the page that replaces the
 * container, and outcome decides when to leave for RestoreActivity in Android-to-iPhone mode. The
 * activity keeps no state of its own beyond the view model.
 */
package com.ellerix.watransfer.ui.transfer.decrypt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.base.BindingActivity
import app.desktop.TryDesktopFragment
import app.imports.ImportFragment
import app.imports.ImportViewModel
import app.phone.PhoneNumberFragment
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.ActivityDecryptBinding
import com.ellerix.watransfer.ui.transfer.RestoreActivity
import com.ellerix.watransfer.ui.transfer.TransferActivity
import parse.ParseFailFragment

/**
 * Import of a WhatsApp backup (Android -> iPhone, between the backup list and the restore wizard): shows the page of
 * ImportViewModel.step (0 PhoneNumberFragment, 1 ImportFragment, 2 ParseFailFragment, 3 TryDesktopFragment); once the message
 * store is ready (outcome 2) the restore wizard opens. Extra [EXTRA_BACKUP]: the backup to import (content URI or file path).
 */
class DecryptActivity : BindingActivity<ActivityDecryptBinding>() {
    private val viewModel: ImportViewModel by viewModels()

    override fun createBinding() = ActivityDecryptBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        // Set on every creation; the view model outlives rotation, so this rewrites it with the
        // same intent value.
        viewModel.backup = intent.getStringExtra(EXTRA_BACKUP)
        binding.ivBack.setOnClickListener { finish() }
        viewModel.step.observe(this) { step ->
            val page = when (step) {
                1 -> ImportFragment()
                2 -> ParseFailFragment()
                3 -> TryDesktopFragment()
                else -> PhoneNumberFragment()
            }
            // commitNow applies the swap at once, so the page is attached before the next step
            // arrives; any step outside 1..3, including 0, shows the phone-number page.
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, page).commitNow()
        }
        viewModel.outcome.observe(this) {
            // Every other outcome value is ignored here.
            if (it == 2) {
                startActivity(Intent(this, RestoreActivity::class.java).putExtra(TransferActivity.EXTRA_MODE, TransferActivity.MODE_A2P))
                finish()
            }
        }
    }

    companion object {
        const val EXTRA_BACKUP = "backup"

        fun start(context: Context, backup: String) =
            context.startActivity(Intent(context, DecryptActivity::class.java).putExtra(EXTRA_BACKUP, backup))
    }
}
