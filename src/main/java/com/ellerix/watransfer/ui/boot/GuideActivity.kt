/*
 * Chooses on each launch between the guide pages and the home screen, based on the saved
 * hasViewGuidePage flag. On a first run it fills a Banner with one text page per string in pages,
 * with a circle indicator and no auto loop, and relabels the next button on the last page.
 * GuidePageAdapter binds each string resource id to a TextView item.
 */
package com.ellerix.watransfer.ui.boot

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingActivity
import app.dialog2.ViewClickDispatcher
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.GuideBinding
import com.ellerix.watransfer.ui.homepage.MainActivity
import com.ellerix.watransfer.utils.SpUtils
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener

/**
 * Launcher. First run: the guide pages, "next" (ViewClickDispatcher 2) pages on and the last page opens MainActivity and
 * saves hasViewGuidePage. Later runs go straight to MainActivity.
 */
class GuideActivity : BindingActivity<GuideBinding>() {
    private val pages = listOf(R.string.guide_1, R.string.guide_2, R.string.guide_3, R.string.guide_4)

    override fun createBinding() = GuideBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        // Returns before any banner setup, so the guide views are never touched on later runs.
        if (SpUtils.Config.hasViewGuidePage) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        @Suppress("UNCHECKED_CAST")
        val banner = binding.viewPager as Banner<Int, GuidePageAdapter>
        // Passing false turns off the banner's infinite loop, so paging stops at the last guide
        // page.
        banner.setAdapter(GuidePageAdapter(pages), false)
            .isAutoLoop(false)
            .setIndicator(CircleIndicator(this))
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    // With four pages, the button reads start only at position 3 and next
                    // everywhere else.
                    binding.btnNext.setText(if (position == pages.size - 1) R.string.start else R.string.next)
                }
                override fun onPageScrollStateChanged(state: Int) {}
            })
        binding.btnNext.setOnClickListener(ViewClickDispatcher(this, 2))
    }

    class GuidePageAdapter(pages: List<Int>) : BannerAdapter<Int, GuidePageAdapter.Holder>(pages) {
        /**
         * The item layout's root must be a TextView, because onCreateHolder casts it to one.
         */
        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_banner_guide, parent, false) as TextView)

        override fun onBindView(holder: Holder, data: Int, position: Int, size: Int) {
            /**
             * data is a string resource id, so setText(Int) looks up the text.
             */
            holder.text.setText(data)
        }
    }
}
