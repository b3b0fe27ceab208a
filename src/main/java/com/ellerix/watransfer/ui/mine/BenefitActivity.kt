/*
 * Shows a refreshable list of permission entries held by a PermissionViewModel, one card per
 * UserPermissionBean. The activity inflates its layout by hand into a BenefitBinding and wires a
 * RecyclerView to the inner PermissionAdapter. It then registers observers for the view model's
 * permissions, renewOrder and orderState LiveData and starts a delayed auto-refresh through the
 * SmartRefreshLayout listener. The adapter reads the view model's current permissions value on
 * every count and bind, so that value must be set before the list lays out. Each row picks one of
 * three looks from the bean's status and automatically_subscribe fields, and PermissionViewHolder
 * sums device usage from self_data and alone_data into a colored "remaining / total" line.
 */
package com.ellerix.watransfer.ui.mine

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.adapter.ActionClickListener
import app.ui.adapter.HistoryActionClickListener
import app.base.BindingActivity
import app.dialog2.ClickDispatcher
import androidx.core.content.ContextCompat
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.pay.data.IncrementServiceBean
import com.ellerix.watransfer.pay.data.UserPermissionBean
import com.ellerix.watransfer.widget.DashLineView
import com.ellerix.watransfer.widget.TicketCardView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import com.ellerix.waitransorgo.databinding.BenefitBinding
import com.ellerix.waitransorgo.databinding.EmptyItemBinding
import com.ellerix.waitransorgo.databinding.ItemBenefitBinding
import listener.BenefitRefreshListener
import listener.RenewClickListener
import app.backup.ui.BackUpStateObserver
import app.backup.ui.PermissionListObserver
import order.RenewOrderObserver
import com.ellerix.waitransorgo.databinding.CustomToolbarBinding
import app.util.AnalyticsTracker
import util.SpanTextBuilder
import viewmodel.pay.PermissionViewModel
import androidx.viewbinding.ViewBindings

class BenefitActivity : BindingActivity<BenefitBinding>() {

    companion object {
        const val defaultPosition = 0
    }

    /**
     * Built on first access, not at construction, because getString and ContextCompat.getColor
     * need the activity's resources; the account text is made clickable through AccountClickSpan
     * and tinted with primary_style inside the hint.
     */
    val subscribeHint: CharSequence by lazy {
        val account = getString(R.string.account_href)
        val hint = getString(R.string.icart_subscribe_hint)
        SpanTextBuilder(hint).apply {
            click(account, AccountClickSpan(this@BenefitActivity, account))
            color(ContextCompat.getColor(this@BenefitActivity, R.color.primary_style), account)
        }.spannable
    }

    /**
     * Scoped to this activity's viewModelStore and created with the default factory on first
     * access, so the same PermissionViewModel instance serves the adapter, the observers and the
     * refresh listener.
     */
    val viewModel by ViewModelLazy(
        PermissionViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    /**
     * Checks the required child views in a fixed order (toolbar, empty include, list, refresh
     * layout) and builds the binding only when all four are found. missingId always holds the id
     * checked last, so the first absent view is the one named in the exception.
     */
    override fun createBinding(): BenefitBinding {
        val view = layoutInflater.inflate(R.layout.activity_benefit, null, false)
        // Holds the id of the view that is being looked up, for the error message
        var missingId = R.id.custom_toolbar
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.custom_toolbar)
        if (toolbarView != null) {
            val customToolbar = CustomToolbarBinding.bind(toolbarView)
            missingId = R.id.include_empty
            val emptyView = ViewBindings.findChildViewById<View>(view, R.id.include_empty)
            if (emptyView != null) {
                val includeEmpty = EmptyItemBinding.bind(emptyView)
                missingId = R.id.rv
                val rv = ViewBindings.findChildViewById(view, R.id.rv) as RecyclerView?
                if (rv != null) {
                    missingId = R.id.srl
                    val srl = ViewBindings.findChildViewById(view, R.id.srl) as SmartRefreshLayout?
                    if (srl != null) {
                        return BenefitBinding(view as ConstraintLayout, customToolbar, includeEmpty, rv, srl)
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns that id into its
        // "package:id/name" form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Created with the activity, but as an inner class it reads viewModel only when the list asks
     * for counts or binds, not here.
     */
    private val adapter = PermissionAdapter()

    override fun setUpContent(savedInstanceState: Bundle?) {
        AnalyticsTracker.track("view_benifit")
        binding.customToolbar.tvTitle.text = getString(R.string.benefits_title)
        // Back navigation goes through a ClickDispatcher bound to this activity with code 7.
        binding.customToolbar.ivBack.setOnClickListener(ClickDispatcher(this, 7))
        // The adapter and layout manager are attached before any observer can deliver data, so a
        // list update never reaches a RecyclerView that has no adapter.
        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.srl.setOnRefreshListener(BenefitRefreshListener(this))
        // All three observers receive the activity itself and are tied to its lifecycle, so they
        // stop receiving updates once it is destroyed.
        viewModel.permissions.observe(this, PermissionListObserver(this))
        viewModel.renewOrder.observe(this, RenewOrderObserver(this))
        viewModel.orderState.observe(this, BackUpStateObserver(this, 1))
        with(binding.srl) {
            // The first load starts after 500 ms, through the refresh listener.
            autoRefresh(500)
        }
    }

    /**
     * Has no list of its own; every count and bind goes back to viewModel.permissions, so the
     * shown rows change only when that LiveData's value changes and the adapter is told of it.
     */
    private inner class PermissionAdapter : RecyclerView.Adapter<PermissionViewHolder>() {

        /**
         * Uses the same find-or-throw chain as createBinding, over eleven child ids. The separator
         * is only checked for presence and is not kept in the binding. The root must be a
         * TicketCardView, or the cast throws.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_benefit, parent, false)
            // Holds the id of the view that is being looked up, for the error message
            var missingId = R.id.btn_add_more
            val btnAddMore = ViewBindings.findChildViewById(view, R.id.btn_add_more) as TextView?
            if (btnAddMore != null) {
                missingId = R.id.btn_renew_1
                val btnRenew1 = ViewBindings.findChildViewById(view, R.id.btn_renew_1) as TextView?
                if (btnRenew1 != null) {
                    missingId = R.id.btn_renew_2
                    val btnRenew2 = ViewBindings.findChildViewById(view, R.id.btn_renew_2) as TextView?
                    if (btnRenew2 != null) {
                        missingId = R.id.iv_expired
                        val ivExpired = ViewBindings.findChildViewById(view, R.id.iv_expired) as ImageView?
                        if (ivExpired != null) {
                            missingId = R.id.iv_hint
                            val ivHint = ViewBindings.findChildViewById(view, R.id.iv_hint) as ImageView?
                            if (ivHint != null) {
                                missingId = R.id.separator
                                if ((ViewBindings.findChildViewById(view, R.id.separator) as DashLineView?) != null) {
                                    missingId = R.id.tv_desc
                                    val tvDesc = ViewBindings.findChildViewById(view, R.id.tv_desc) as TextView?
                                    if (tvDesc != null) {
                                        missingId = R.id.tv_device_num
                                        val tvDeviceNum =
                                            ViewBindings.findChildViewById(view, R.id.tv_device_num) as TextView?
                                        if (tvDeviceNum != null) {
                                            missingId = R.id.tv_expires
                                            val tvExpires =
                                                ViewBindings.findChildViewById(view, R.id.tv_expires) as TextView?
                                            if (tvExpires != null) {
                                                missingId = R.id.tv_name
                                                val tvName =
                                                    ViewBindings.findChildViewById(view, R.id.tv_name) as TextView?
                                                if (tvName != null) {
                                                    missingId = R.id.tv_status
                                                    val tvStatus =
                                                        ViewBindings.findChildViewById(view, R.id.tv_status) as TextView?
                                                    if (tvStatus != null) {
                                                        missingId = R.id.view_hint
                                                        val viewHint = ViewBindings.findChildViewById<View>(view, R.id.view_hint)
                                                        if (viewHint != null) {
                                                            val root = view as TicketCardView
                                                            return PermissionViewHolder(
                                                                ItemBenefitBinding(
                                                                    root, btnAddMore, btnRenew1, btnRenew2, ivExpired,
                                                                    ivHint, tvDesc, tvDeviceNum, tvExpires, tvName,
                                                                    tvStatus, viewHint
                                                                )
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        /**
         * Uses !! on the LiveData value, so permissions must already hold a value whenever the
         * list measures itself. A null data list gives zero rows.
         */
        override fun getItemCount() = viewModel.permissions.value!!.data?.size ?: 0

        override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
            // The row is taken from the holder's adapter position rather than the position
            // argument. If data is null, or get returns null, nothing in the holder is changed.
            val pos = holder.adapterPosition
            viewModel.permissions.value!!.data?.get(pos)?.let {
                with(holder) {
                    nameText.text = it.permissions_name
                    // Three looks: status 1 with automatically_subscribe 1, status 1 with any
                    // other subscribe value, and any status other than 1. Every branch sets each
                    // button, icon and background, because recycled holders keep whatever a
                    // previous row set.
                    if (it.status == 1) {
                        if (it.automatically_subscribe == 1)//开启
                        {
                            val active = getString(R.string.permission_status_active)
                            // The status line is the label plus a space plus the status word, and
                            // only the status word is tinted green.
                            val statusSpan = SpannableString(getString(R.string.permission_status) + " $active")
                            val activeColor = getColor(R.color.green_2fad74)
                            // Color every occurrence of the status word
                            var start = statusSpan.indexOf(active, 0)
                            // Example: a 6-character word found at index 8 gets a span over 8 to
                            // 14, and the next search starts at 9. The loop ends when indexOf
                            // returns -1.
                            while (start != -1) {
                                statusSpan.setSpan(
                                    ForegroundColorSpan(activeColor),
                                    start,
                                    active.length + start,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                start = statusSpan.indexOf(active, start + 1)
                            }
                            statusText.text = statusSpan
                            hintIcon.visibility = View.VISIBLE
                            hintView.visibility = View.VISIBLE
                            // The expiry line is formatted from the bean's failure_time_text
                            // through the card's context.
                            expiresText.text = card.context.getString(R.string.permission_expire_time, it.failure_time_text)
                            bindDeviceNum(false, it)
                            // The add-more button shows only when self_data or alone_data has at
                            // least one entry; see visibilityOf.
                            addMoreButton.visibility = PermissionViewHolder.visibilityOf(it)
                            renewButton1.visibility = View.GONE
                            renewButton2.visibility = View.GONE
                            expiredIcon.visibility = View.GONE
                            // Active and cancelled rows share a white card, and only the expired
                            // branch switches to gray_f9fafc.
                            card.setCardBackgroundColor(getColor(R.color.white))
                        } else//关闭了自动续费
                        {
                            // Same span loop as the active branch, but with the cancel word in
                            // black_3, and the hint icon and hint view are hidden.
                            val cancel = getString(R.string.permission_status_cancel)
                            val statusSpan = SpannableString(getString(R.string.permission_status) + " $cancel")
                            val cancelColor = getColor(R.color.black_3)
                            // Color every occurrence of the status word
                            var start = statusSpan.indexOf(cancel, 0)
                            while (start != -1) {
                                statusSpan.setSpan(
                                    ForegroundColorSpan(cancelColor),
                                    start,
                                    cancel.length + start,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                start = statusSpan.indexOf(cancel, start + 1)
                            }
                            statusText.text = statusSpan
                            hintIcon.visibility = View.GONE
                            hintView.visibility = View.GONE
                            bindDeviceNum(false, it)
                            // A failure_time of exactly -1 hides the first renew button and clears
                            // the expiry text. Any other value shows both.
                            if (it.failure_time == -1L) {
                                renewButton1.visibility = View.GONE
                                expiresText.text = null
                            } else {
                                renewButton1.visibility = View.VISIBLE
                                expiresText.text = card.context.getString(R.string.permission_expire_time, it.failure_time_text)
                            }
                            addMoreButton.visibility = PermissionViewHolder.visibilityOf(it)
                            renewButton2.visibility = View.GONE
                            expiredIcon.visibility = View.GONE
                            card.setCardBackgroundColor(getColor(R.color.white))
                        }
                    } else //过期
                    {

                        // Here status is not 1. The cancel word and color are reused,
                        // bindDeviceNum gets expired = true so the remaining count turns gray, and
                        // only the second renew button and the expired icon are shown.
                        val cancel = getString(R.string.permission_status_cancel)
                        val statusSpan = SpannableString(getString(R.string.permission_status) + " $cancel")
                        val cancelColor = getColor(R.color.black_3)
                        // Color every occurrence of the status word
                        var start = statusSpan.indexOf(cancel, 0)
                        while (start != -1) {
                            statusSpan.setSpan(
                                ForegroundColorSpan(cancelColor),
                                start,
                                cancel.length + start,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            start = statusSpan.indexOf(cancel, start + 1)
                        }
                        statusText.text = statusSpan
                        hintIcon.visibility = View.GONE
                        hintView.visibility = View.GONE
                        expiresText.text = card.context.getString(R.string.permission_expire_time, it.failure_time_text)
                        // Expired rows pass true, so the remaining count is gray whatever the
                        // usage; the other two branches pass false.
                        bindDeviceNum(true, it)
                        // Expired rows hide the add-more button whatever their data lists hold,
                        // unlike the two status-1 branches.
                        addMoreButton.visibility = View.GONE
                        renewButton1.visibility = View.GONE
                        renewButton2.visibility = View.VISIBLE
                        expiredIcon.visibility = View.VISIBLE
                        card.setCardBackgroundColor(getColor(R.color.gray_f9fafc))
                    }

                    // A single RenewClickListener for this bean serves both renew buttons.
                    // Listeners are set again on every bind so a recycled holder never keeps the
                    // previous row's bean.
                    with(RenewClickListener(this@BenefitActivity, it)) {
                        renewButton1.setOnClickListener(this)
                        renewButton2.setOnClickListener(this)
                    }
                    // Hint clicks get an ActionClickListener with code 1, and add-more clicks get
                    // a HistoryActionClickListener with code 3, both carrying the current bean.
                    hintView.setOnClickListener(ActionClickListener(this@BenefitActivity, it, 1))
                    addMoreButton.setOnClickListener(HistoryActionClickListener(this@BenefitActivity, it, 3))
                }
            }

        }
    }

    /**
     * Keeps direct references to the item's views under role names so binding does not look them
     * up again; the separator and tvDesc are not kept.
     */
    private class PermissionViewHolder(vb: ItemBenefitBinding) : RecyclerView.ViewHolder(vb.root) {
        val card = vb.root
        val nameText = vb.tvName
        val statusText = vb.tvStatus
        val hintIcon = vb.ivHint
        val hintView = vb.viewHint
        val expiresText = vb.tvExpires
        val deviceNumText = vb.tvDeviceNum
        val renewButton1 = vb.btnRenew1
        val renewButton2 = vb.btnRenew2
        val addMoreButton = vb.btnAddMore
        val expiredIcon = vb.ivExpired

        /**
         * Both helpers resolve through the card's context, so they work anywhere the holder's view
         * exists.
         */
        fun getString(res: Int) = card.context.getString(res)

        fun getColor(color: Int) = ContextCompat.getColor(card.context, color)

        /**
         * Adds use_num and total_num over the entries whose feature_id equals FEATURE_ID_DEVICE in
         * both lists; a null list adds nothing. Example: self_data gives 2 used of 3 and
         * alone_data gives 1 used of 2, so used is 3, total is 5 and the text reads "Device: 2 /
         * 5".
         */
        fun bindDeviceNum(expired: Boolean, permission: UserPermissionBean) {

            var usedNum = 0
            var totalNum = 0
            permission.self_data?.filter { it.feature_id == IncrementServiceBean.FEATURE_ID_DEVICE }?.forEach {
                usedNum += it.use_num
                totalNum += it.total_num
            }
            permission.alone_data?.filter { it.feature_id == IncrementServiceBean.FEATURE_ID_DEVICE }?.forEach {
                usedNum += it.use_num
                totalNum += it.total_num
            }
            // With no device totals, as with no device entries, the line is cleared instead of
            // showing "0 / 0".
            if (totalNum == 0) {
                deviceNumText.text = null
                return
            }
            // Expired always wins with gray. Otherwise the count turns red once usage reaches or
            // passes the total (5 of 5 is red) and uses primary_style below it.
            val color = when {
                expired ->
                    getColor(R.color.gray_6)
                usedNum >= totalNum ->
                    getColor(R.color.red_ed4e19)
                else ->
                    getColor(R.color.primary_style)
            }
            val total = totalNum.toString()
            // Can go below zero when use_num sums pass total_num; "-1" is then two characters long
            // and the span below still covers it.
            val remaining = (totalNum - usedNum).toString()
            val builder = SpanTextBuilder("Device: $remaining / $total")
            builder.color(getColor(R.color.gray_6), total)
            // The remaining count starts right after the 8 characters of "Device: "
            builder.spannable.setSpan(ForegroundColorSpan(color), 8, remaining.length + 8, builder.flags)
            // The slash gets black_3 through SpanTextBuilder, and style is applied to the same
            // slash text.
            builder.color(getColor(R.color.black_3), "/")
            builder.style("/")
            deviceNumText.text = builder.spannable
        }

        companion object {
            /**
             * Returns GONE only when both self_data and alone_data are null or empty, and VISIBLE
             * in every other case.
             */
            fun visibilityOf(bean: UserPermissionBean) =
                if (bean.self_data.isNullOrEmpty() && bean.alone_data.isNullOrEmpty()) {
                    View.GONE
                } else View.VISIBLE
        }
    }

}
