/*
 * Keeps the navigation graph and TransferViewModel.step in step in both directions. A step change
 * in the view model navigates to that step's page, and a destination change writes the matching
 * step back; both directions are guarded so the two listeners do not loop. Step 6 shows the
 * complete or fail page according to restoreSucceeded. The foreground service runs only while the
 * step is 4.
 */
package com.ellerix.watransfer.ui.transfer

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.base.BindingActivity
import app.transfer.TransferViewModel
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.ActivityRestoreBinding
import com.ellerix.watransfer.ui.AppNotificationService

/**
 * Host of the restore wizard (title by the transfer mode extra): its NavHostFragment shows the page of TransferViewModel.step, and
 * AppNotificationService runs in the foreground while the restore (step 4) runs.
 */
class RestoreActivity : BindingActivity<ActivityRestoreBinding>() {
    lateinit var viewModel: TransferViewModel
    private lateinit var navController: NavController
    private var serviceRunning = false
    /**
     * Maps steps to destinations. Steps 1 and 2 have no entry, so showStep leaves navigation as it
     * is for them; step 6 is resolved in showStep.
     */
    private val pages = mapOf(0 to R.id.restore_hint, 5 to R.id.restore_selection, 3 to R.id.restore_step, 4 to R.id.restore_progress)

    override fun createBinding() = ActivityRestoreBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[TransferViewModel::class.java]
        navController = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        binding.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.tvTitle.setText(when (intent.getIntExtra(TransferActivity.EXTRA_MODE, TransferActivity.MODE_A2P)) {
            TransferActivity.MODE_P2P -> R.string.iphone2iphone
            TransferActivity.MODE_P2A -> R.string.iphone2android
            else -> R.string.android2iphone
        })
        // Pages reached by navigation (the selection page's next, back) report their step.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val step = pages.entries.firstOrNull { it.value == destination.id }?.key ?: 6
            // Writing only on an actual change stops this listener and the step observer from
            // calling each other endlessly.
            if (viewModel.step.value != step) viewModel.setStep(step)
        }
        viewModel.step.observe(this) { showStep(it) }
    }

    private fun showStep(step: Int) {
        val page = if (step == 6) (if (viewModel.restoreSucceeded) R.id.restore_complete else R.id.restore_fail) else pages[step]
        // Navigation is skipped when the page is already shown, which also ends the round trip
        // started by the destination listener.
        if (page != null && navController.currentDestination?.id != page) {
            // The hint page is the base of the stack: returning to it pops the stack, and every
            // other page is pushed after popping down to the hint, so back from any page returns
            // to the hint.
            if (page == R.id.restore_hint) navController.popBackStack(page, false)
            else navController.navigate(page, null, NavOptions.Builder().setPopUpTo(R.id.restore_hint, false).build())
        }
        setService(step == 4)
    }

    private fun setService(run: Boolean) {
        // serviceRunning stops the service from being started or stopped twice when the same step
        // repeats.
        if (run == serviceRunning) return
        serviceRunning = run
        val intent = Intent(this, AppNotificationService::class.java)
        // On Android 8 and up, a service started this way must call startForeground shortly after
        // it starts.
        if (run) ContextCompat.startForegroundService(this, intent) else stopService(intent)
    }

    override fun onDestroy() {
        // Stops the service if the activity is destroyed while a restore is running.
        setService(false)
        super.onDestroy()
    }
}
