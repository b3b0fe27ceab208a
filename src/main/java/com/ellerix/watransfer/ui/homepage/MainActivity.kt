package com.ellerix.watransfer.ui.homepage

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.BindingActivity
import app.home.HomeFragment
import app.mine.UpgradeFragment
import app.util.ToastUtils
import app.viewmodel.FragmentViewModel
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.ActivityMainBinding

/** Home screen: bottom tabs Home (HomeFragment) and Mine (UpgradeFragment). */
class MainActivity : BindingActivity<ActivityMainBinding>() {
    private val tabs = listOf(R.id.navigation_home, R.id.navigation_dashboard)

    override fun createBinding() = ActivityMainBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding.bottomNavigationBar.setOnItemSelectedListener { showTab(it.itemId); true }
        showTab(binding.bottomNavigationBar.selectedItemId)
        // Page events of the tabs' shared view model: 0 Home, 1 Mine, 2 update (store page).
        ViewModelProvider(this)[FragmentViewModel::class.java].pageEvent.observe(this) {
            when (it) {
                0, 1 -> binding.bottomNavigationBar.selectedItemId = tabs[it]
                2 -> ToastUtils.openUrl(this, "https://play.google.com/store/apps/details?id=$packageName")
            }
        }
    }

    private fun showTab(itemId: Int) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        tabs.mapNotNull { fm.findFragmentByTag(it.toString()) }.forEach { transaction.hide(it) }
        val current = fm.findFragmentByTag(itemId.toString())
        if (current != null) {
            transaction.show(current)
        } else {
            val tab: Fragment = if (itemId == R.id.navigation_home) HomeFragment() else UpgradeFragment()
            transaction.add(R.id.vp_fragment_container, tab, itemId.toString())
        }
        transaction.commitNow()
    }
}
