/*
 * Inflates the FAQ layout and wires its single click target; no data is loaded.
 */
package com.ellerix.watransfer.ui.mine

import android.os.Bundle
import app.base.BindingActivity
import app.dialog2.ClickDispatcher
import com.ellerix.waitransorgo.databinding.ActivityFaqsBinding

/** FAQs page (questions and answers in the layout); back is ClickDispatcher 8. */
class FAQsActivity : BindingActivity<ActivityFaqsBinding>() {
    override fun createBinding() = ActivityFaqsBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener(ClickDispatcher(this, 8))
    }
}
