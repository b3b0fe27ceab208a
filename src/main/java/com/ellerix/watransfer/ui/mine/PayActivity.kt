/*
 * Lists the purchasable SKUs and tracks which one is selected. skuState in SkuViewModel drives the
 * list: a failure toasts its message, otherwise a selection is chosen if none is valid, and in
 * every case the whole list is rebound. SkuAdapter reads payViewModel.skus directly, so the list
 * and selectedPosition must change together on the main thread. A page-shown event is reported
 * from setUpContent with the source extra.
 */
package com.ellerix.watransfer.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingActivity
import app.base.BindingViewHolder
import app.dialog2.ClickDispatcher
import app.dialog2.ViewClickDispatcher
import app.payment.PaymentManager
import app.util.ToastUtils
import com.ellerix.waitransorgo.databinding.ActivityPayBinding
import com.ellerix.waitransorgo.databinding.ItemPayBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import viewmodel.pay.SkuViewModel
import viewmodel.pay.loadSkus

/**
 * Pay page: lists the SKUs of SkuViewModel.loadSkus; buy (ClickDispatcher 9) purchases the selected
 * one, close is ViewClickDispatcher 10. The "EXTRA_SOURCE" extra names the action that led here.
 */
class PayActivity : BindingActivity<ActivityPayBinding>() {

    companion object {
        /**
         * start and Launcher.launch both open the page with the caller's tag stored as
         * EXTRA_SOURCE.
         */
        fun start(context: FragmentActivity, tag: String) {
            context.startActivity(Intent(context, PayActivity::class.java).putExtra("EXTRA_SOURCE", tag))
        }

        /** Reports a pay-page event to the member server: 1 = page shown, 2 = buy tapped. */
        fun reportEvent(type: Int, source: String?) {
            // MainScope is not tied to this activity, so the report still runs after the page
            // closes. A null source is sent as an empty string.
            MainScope().launch { PaymentManager.reportMemberEvent(type, source ?: "") }
        }
    }

    object Launcher {
        fun launch(activity: FragmentActivity, tag: String) = start(activity, tag)
    }

    val payViewModel: SkuViewModel by viewModels()

    /**
     * An inner class, so it can read the view model's list. It is built together with the
     * activity, before any SKUs are loaded.
     */
    val skuAdapter = SkuAdapter()

    override fun createBinding() = ActivityPayBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        // Reports event 1 with the tag the caller put in EXTRA_SOURCE, or null when there is none.
        reportEvent(1, intent.getStringExtra("EXTRA_SOURCE"))
        binding.rvProduct.layoutManager = LinearLayoutManager(this)
        binding.rvProduct.adapter = skuAdapter
        binding.ivBack.setOnClickListener(ViewClickDispatcher(this, 10))
        binding.btnBuyNow.setOnClickListener(ClickDispatcher(this, 9))
        // The selection is reset only when it falls outside the current list, such as the initial
        // -1 or position 3 after a reload to 2 SKUs. When no SKU is flagged hot, indexOfFirst
        // returns -1, which coerceAtLeast turns into 0.
        payViewModel.skuState.observe(this) { state ->
            if (state.isFailed()) {
                state.msg?.let { ToastUtils.showToast(this, it) }
            } else if (payViewModel.skus.isNotEmpty() && skuAdapter.selectedPosition !in payViewModel.skus.indices) {
                // The popular SKU is preselected, else the first one.
                skuAdapter.selectedPosition = payViewModel.skus.indexOfFirst { it.is_hot == 1 }.coerceAtLeast(0)
            }
            // Every row is rebound on each state change, failures included.
            skuAdapter.notifyDataSetChanged()
        }
        lifecycleScope.launch { payViewModel.loadSkus() }
    }

    inner class SkuAdapter : RecyclerView.Adapter<BindingViewHolder>() {
        /**
         * -1 means nothing is selected; each row compares this value with its own position to mark
         * itself.
         */
        var selectedPosition = -1

        override fun getItemCount() = payViewModel.skus.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BindingViewHolder(ItemPayBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            val item = holder.binding as ItemPayBinding
            val sku = payViewModel.skus[position]
            item.tvName.text = sku.name
            item.tvDesc.text = sku.content
            // The price is the text of the SKU's first buy option, and stays blank when the SKU
            // has none.
            item.tvPrice.text = sku.buy_list.firstOrNull()?.actual_price_text
            item.tvHot.visibility = if (sku.is_hot == 1) View.VISIBLE else View.GONE
            item.root.isSelected = position == selectedPosition
            item.root.setOnClickListener {
                val last = selectedPosition
                // adapterPosition is read at tap time, because the position captured at bind time
                // may be stale after later changes.
                selectedPosition = holder.adapterPosition
                // Rebinding both the previous and the new row keeps exactly one row marked as
                // selected.
                notifyItemChanged(last)
                notifyItemChanged(selectedPosition)
            }
        }
    }
}
