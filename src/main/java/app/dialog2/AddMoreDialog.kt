/*
 * Bottom sheet that lists the buyable increment services of a UserPermissionBean, with one row
 * selected at a time. The caller must set bean before the dialog is shown. setUpContent builds a
 * PlanAdapter from self_data followed by alone_data, keeping only entries with a non-empty
 * buy_list. Row clicks go to HistoryActionClickListener with this adapter, and selectedPlan reads
 * the adapter's current row, which AddMoreLaunchTask buys. binding and listener are public so
 * these helpers can reach them.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseDialogFragment
import app.ui.adapter.HistoryActionClickListener
import com.ellerix.waitransorgo.databinding.DialogIncrementServiceBinding
import com.ellerix.waitransorgo.databinding.ItemIncrementServiceDialogBinding
import com.ellerix.watransfer.pay.data.IncrementServiceBean
import com.ellerix.watransfer.pay.data.UserPermissionBean

/**
 * "Add more devices" sheet for [bean]: one row per purchasable increment service of the permission
 * (HistoryActionClickListener 1 selects), buy (ClickListener 2 -> AddMoreLaunchTask -> startBuy),
 * close (ClickDispatcher 1). [listener] runs after a successful purchase.
 */
class AddMoreDialog : BaseDialogFragment() {
    lateinit var bean: UserPermissionBean
    var listener: (() -> Unit)? = null
    lateinit var binding: DialogIncrementServiceBinding
    /**
     * Starts empty, so selectedPlan is null until setUpContent replaces the adapter.
     */
    var adapter = PlanAdapter(emptyList())

    /** The plan of the selected row, or null when nothing can be bought. */
    val selectedPlan: IncrementServiceBean?
        get() = adapter.plans.getOrNull(adapter.selectedPosition)

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogIncrementServiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setUpContent(savedInstanceState: Bundle?) {
        // The bean is not kept across recreation; a restored dialog has nothing to sell.
        if (!::bean.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        // Example: self_data with two entries, one without a buy_list, plus alone_data with one
        // entry gives two rows, self entries first; null lists count as empty.
        adapter = PlanAdapter((bean.self_data.orEmpty() + bean.alone_data.orEmpty()).filter { !it.buy_list.isNullOrEmpty() })
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.adapter = adapter
        binding.btnBuy.setOnClickListener(ClickListener(this, 2))
        binding.btnNoBuy.setOnClickListener(ClickDispatcher(this, 1))
    }

    override fun onStart() {
        super.onStart()
        dockAtBottom()
    }

    class PlanAdapter(val plans: List<IncrementServiceBean>) : RecyclerView.Adapter<PlanAdapter.PlanViewHolder>() {
        /**
         * Defaults to the first row; with no rows, getOrNull makes selectedPlan null.
         */
        var selectedPosition = 0

        override fun getItemCount() = plans.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
            val holder = PlanViewHolder(ItemIncrementServiceDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            holder.itemView.setOnClickListener(HistoryActionClickListener(this, holder, 1))
            return holder
        }

        override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
            val plan = plans[position]
            // Only the first entry of buy_list is used for the name and price.
            val price = plan.buy_list?.firstOrNull()
            // Falls back to permissions_name when there is no price or its func_name is null or
            // blank.
            holder.binding.tvName.text = price?.func_name?.takeIf { it.isNotBlank() } ?: plan.permissions_name
            holder.binding.tvPrice.text = price?.actual_price_text
            // The radio state is set only on bind, so a changed selection shows only after the
            // affected rows are rebound.
            holder.binding.rb.isChecked = position == selectedPosition
        }

        class PlanViewHolder(val binding: ItemIncrementServiceDialogBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
