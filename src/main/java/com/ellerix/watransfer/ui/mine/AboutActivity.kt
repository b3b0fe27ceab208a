/*
 * Wires the about page's three click targets and shows the app version formatted into fmt_version.
 */
package com.ellerix.watransfer.ui.mine

import android.os.Bundle
import app.base.BindingActivity
import app.dialog2.ClickDispatcher
import app.dialog2.ClickHandler
import app.dialog2.ViewClickDispatcher
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.ActivityAboutBinding

/** About page: version, privacy policy (ClickDispatcher 6), terms of use (ClickHandler 7), back (ViewClickDispatcher 6). */
class AboutActivity : BindingActivity<ActivityAboutBinding>() {
    override fun createBinding() = ActivityAboutBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener(ViewClickDispatcher(this, 6))
        binding.flPrivacy.setOnClickListener(ClickDispatcher(this, 6))
        binding.flTermsOfUse.setOnClickListener(ClickHandler(this, 7))
        // getPackageInfo throws when the package is not found. Either that or a null versionName
        // leaves the version empty instead of crashing.
        val version = runCatching { packageManager.getPackageInfo(packageName, 0).versionName }.getOrNull() ?: ""
        binding.tvVersion.text = getString(R.string.fmt_version, version)
    }
}
