/*
 * Hosts two tab fragments in one container and shows only the selected one. The selection is
 * driven by the bottom bar and by page events from FragmentViewModel.
 */
package com.ellerix.watransfer.ui.homepage

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.BindingActivity
import app.home.HomeFragment
import app.mine.MineFragment
import app.util.ToastUtils
import app.util.showOnly
import app.viewmodel.FragmentViewModel
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.ActivityMainBinding

/** Home screen: bottom tabs Home (HomeFragment) and Mine (MineFragment). */
class MainActivity : BindingActivity<ActivityMainBinding>() {
    private val tabs = listOf(R.id.navigation_home, R.id.navigation_dashboard)

    override fun createBinding() = ActivityMainBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        // Returning true accepts the selection, so the bar highlights the tapped item.
        binding.bottomNavigationBar.setOnItemSelectedListener { showTab(it.itemId); true }
        // Shows the bar's current selection right away, because the listener fires only on later
        // changes.
        showTab(binding.bottomNavigationBar.selectedItemId)
        // Page events of the tabs' shared view model: 0 Home, 1 Mine, 2 update (store page).
        ViewModelProvider(this)[FragmentViewModel::class.java].pageEvent.observe(this) {
            when (it) {
                // Setting selectedItemId triggers the listener, which shows the tab. Events 0 and
                // 1 index tabs directly.
                0, 1 -> binding.bottomNavigationBar.selectedItemId = tabs[it]
                2 -> ToastUtils.openUrl(this, "https://play.google.com/store/apps/details?id=$packageName")
            }
        }
    }

    private fun showTab(itemId: Int) =
        supportFragmentManager.showOnly(R.id.vp_fragment_container, tabs.map { it.toString() }, itemId.toString()) {
            if (itemId == R.id.navigation_home) HomeFragment() else MineFragment()
        }
}
