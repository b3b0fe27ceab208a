/*
 * Shows the user's orders in a list that can be refreshed and extended by paging. setUpContent
 * sets up the toolbar, the RecyclerView and the SmartRefreshLayout listeners, observes the view
 * model's pageState, then starts a refresh after 500 ms. createBinding and the adapter's
 * onCreateViewHolder bind their layouts by hand and throw a NullPointerException naming the first
 * view they cannot find. The adapter has no list of its own: it reads viewModel.orders on every
 * count and bind, so rows follow whatever that collection holds when the RecyclerView asks.
 */
package com.ellerix.watransfer.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.util.AnalyticsTracker
import app.base.BindingActivity
import app.dialog2.ViewClickDispatcher
import com.ellerix.watransfer.widget.DashLineView
import com.ellerix.watransfer.widget.TicketCardView
import com.ellerix.waitransorgo.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ellerix.waitransorgo.databinding.ActivityOrderBinding
import com.ellerix.waitransorgo.databinding.EmptyItemBinding
import com.ellerix.waitransorgo.databinding.ItemOrderBinding
import dialog.OrderLoadMoreListener
import listener.OrderRefreshListener
import com.ellerix.waitransorgo.databinding.CustomToolbarBinding
import ui.OrderStateObserver
import viewmodel.pay.OrderViewModel

class OrderActivity : BindingActivity<ActivityOrderBinding>() {

    /**
     * Created lazily through the activity's ViewModelProvider, so the same instance is kept across
     * configuration changes.
     */
    val viewModel: OrderViewModel by viewModels()

    /**
     * Inner-class adapter that reaches viewModel through this activity; the view model is created
     * on first access, not when the adapter is built.
     */
    private val adapter = OrderAdapter()

    override fun setUpContent(savedInstanceState: Bundle?) {
        AnalyticsTracker.track("view_order")
        with(binding) {
            with(customToolbar) {
                tvTitle.text = getString(R.string.order_title)
                // Back clicks go to a dispatcher that is given this activity and the code 9.
                ivBack.setOnClickListener(ViewClickDispatcher(this@OrderActivity, 9))
            }
            rv.adapter = adapter
            rv.layoutManager = LinearLayoutManager(this@OrderActivity)
            srl.setOnRefreshListener(OrderRefreshListener(this@OrderActivity))
            srl.setOnLoadMoreListener(OrderLoadMoreListener(this@OrderActivity))
        }
        // Page state changes go to an observer built from this activity and the code 4; the
        // lifecycle owner stops delivery once the activity is destroyed.
        viewModel.pageState.observe(this, OrderStateObserver(this, 4))
        // Starts the first load through the same refresh listener that a pull gesture uses.
        binding.srl.autoRefresh(500)
    }

    // Binds the layout's children by hand and fails on the first missing one
    override fun createBinding(): ActivityOrderBinding {
        // Inflated with no parent, so the layout's root becomes the activity content and must be a
        // ConstraintLayout for the cast below.
        val view = layoutInflater.inflate(R.layout.activity_order, null, false)
        // Set before each lookup, so the exception at the end names the view that failed.
        var missingId = R.id.custom_toolbar
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.custom_toolbar)
        if (toolbarView != null) {
            val customToolbar = CustomToolbarBinding.bind(toolbarView)
            missingId = R.id.include_empty
            val emptyView = ViewBindings.findChildViewById<View>(view, R.id.include_empty)
            if (emptyView != null) {
                val includeEmpty = EmptyItemBinding.bind(emptyView)
                missingId = R.id.rv
                val rv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv)
                if (rv != null) {
                    missingId = R.id.srl
                    val srl = ViewBindings.findChildViewById<SmartRefreshLayout>(view, R.id.srl)
                    if (srl != null) {
                        return ActivityOrderBinding(view as ConstraintLayout, customToolbar, includeEmpty, rv, srl)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class OrderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Row count is read live from the view model, so it must already match the data when the
         * adapter is notified.
         */
        override fun getItemCount() = viewModel.orders.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false)
            var missingId = R.id.iv
            val iv = ViewBindings.findChildViewById<ImageView>(view, R.id.iv)
            if (iv != null) {
                missingId = R.id.separator
                // The separator is only checked for presence; it is not passed to the binding.
                if (ViewBindings.findChildViewById<DashLineView>(view, R.id.separator) != null) {
                    missingId = R.id.tv_amount
                    val tvAmount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_amount)
                    if (tvAmount != null) {
                        missingId = R.id.tv_order_date
                        val tvOrderDate = ViewBindings.findChildViewById<TextView>(view, R.id.tv_order_date)
                        if (tvOrderDate != null) {
                            missingId = R.id.tv_order_no
                            val tvOrderNo = ViewBindings.findChildViewById<TextView>(view, R.id.tv_order_no)
                            if (tvOrderNo != null) {
                                missingId = R.id.tv_sku_name
                                val tvSkuName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_sku_name)
                                if (tvSkuName != null) {
                                    return OrderViewHolder(
                                        ItemOrderBinding(
                                            view as TicketCardView,
                                            iv,
                                            tvAmount,
                                            tvOrderDate,
                                            tvOrderNo,
                                            tvSkuName,
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            with(holder as OrderViewHolder) {
                // Looks the order up by the holder's adapterPosition rather than the position
                // argument.
                val orderBean = viewModel.orders[holder.adapterPosition]
                val context = ticketCard.context
                // Trims the SKU name to the text after "WhatsApp" and "- " and before "(CPC)". For
                // "Buy WhatsApp - 100 Coins (CPC)": the text from index 4 + 8 = 12 is " - 100
                // Coins (CPC)", where "- " is at 1, so the result starts at 2 and ends at 13,
                // giving " 100 Coins ". If "- " is absent, the start becomes 0 + 1 = 1, which
                // drops the first character. If a substring call throws, the whole sku_name is
                // shown.
                skuNameView.text = runCatching {
                    val skuName = orderBean.sku_name
                    val start = skuName.indexOf("WhatsApp") + 8
                    val afterAppName = skuName.substring(start)
                    afterAppName.substring(
                        afterAppName.indexOf("- ").let { if (it == -1) 0 else it } + 1,
                        afterAppName.indexOf("(CPC)").let { if (it == -1) afterAppName.length else it },
                    )
                }.getOrElse { orderBean.sku_name }
                orderNoView.text = orderBean.order_no
                orderDateView.text = orderBean.created_at
                // Shows the amount and the currency code separated by one space, as in "9.99 USD".
                amountView.text = "${orderBean.amount} ${orderBean.currency_code}"
                // The status is matched after lowercasing, so "Success" and "SUCCESS" both match.
                // Any other status sets a null drawable, which also clears an icon left from a
                // recycled row.
                statusIcon.setImageDrawable(
                    when (orderBean.order_status_text.lowercase()) {
                        "full refund" -> ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_order_full_refund,
                        )

                        "partial refund" -> ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_order_partial_refund,
                        )

                        "success" -> ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_order_success,
                        )

                        else -> null
                    },
                )
            }
        }
    }

    /**
     * Keeps references to the row's views so onBindViewHolder can fill them without looking them
     * up again.
     */
    class OrderViewHolder(vb: ItemOrderBinding) : RecyclerView.ViewHolder(vb.root) {

        val ticketCard = vb.root
        val skuNameView = vb.tvSkuName
        val orderNoView = vb.tvOrderNo
        val orderDateView = vb.tvOrderDate
        val amountView = vb.tvAmount
        val statusIcon = vb.iv
    }
}
