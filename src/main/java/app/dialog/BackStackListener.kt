/*
 * Waits for an AddMoreDialog to be destroyed, then triggers one refresh of the benefits page.
 */
package app.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialog2.AddMoreDialog
import com.ellerix.watransfer.ui.mine.BenefitActivity

/**
 * Registered when the benefits page opens AddMoreDialog: once that dialog is gone the permission
 * list is reloaded (device counts may have changed) and this callback unregisters itself.
 */
class BackStackListener(private val activity: BenefitActivity) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        if (f !is AddMoreDialog) return
        // It unregisters before refreshing, so any later AddMoreDialog needs a new registration.
        fm.unregisterFragmentLifecycleCallbacks(this)
        // No refresh runs while the activity is finishing or being recreated, since its views are
        // going away.
        if (!activity.isFinishing && !activity.isChangingConfigurations) {
            activity.binding.srl.autoRefresh()
        }
    }
}
