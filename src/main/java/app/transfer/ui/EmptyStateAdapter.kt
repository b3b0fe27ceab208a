/*
 * Base RecyclerView adapter that shows a single placeholder row when the list is null or empty,
 * and the items otherwise. The count, view type, holder creation and binding methods are final and
 * share one rule: view type -1 and EmptyItemBinding mean the placeholder. Subclasses build and
 * bind item rows through createItemView and bindItemView, and may change the placeholder text.
 */
package app.transfer.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BindingViewHolder
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.EmptyItemBinding

/**
 * Subclasses supply only item views and binding; view types, counts and the empty row are handled
 * here.
 */
abstract class EmptyStateAdapter<T> : RecyclerView.Adapter<BindingViewHolder>() {

    /**
     * Public and writable. Assigning it directly skips the copy and the notifyDataSetChanged that
     * setItems performs.
     */
    @JvmField
    var items: List<T>? = null
    final override fun getItemCount(): Int {
        // A null or empty list still yields one row, so the empty layout shows. Three items give 3
        // rows, zero items give 1.
        val count = items?.size ?: 0
        // 数组没有数据显示空布局
        return if (count == 0) 1 else count
    }

    fun setItems(items: Collection<T>?) {
        // The items are copied, so later changes to the caller's collection do not alter the rows.
        // Null stays null.
        this.items = items?.let { ArrayList(it) }
        notifyDataSetChanged()
    }

    final override fun getItemViewType(position: Int): Int {
        // Type -1 selects the empty layout. Every data row shares type 0.
        return if (!items.isNullOrEmpty()) 0 else -1
    }

    final override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val binding = holder.binding
        // Placeholder and item holders are told apart by binding class, which matches the -1
        // branch of onCreateViewHolder.
        if (binding is EmptyItemBinding) {
            bindEmptyState(binding)
        } else {
            // When data exists there is no placeholder row, so position indexes items directly
            // with no offset.
            bindItemView(binding, position)
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return if (viewType == -1) {
            BindingViewHolder(
                EmptyItemBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_empty, parent, false)
                )
            )
        } else {
            BindingViewHolder(createItemView(parent))
        }
    }

    abstract fun createItemView(parent: ViewGroup): ViewBinding

    abstract fun bindItemView(binding: ViewBinding, position: Int)

    open fun bindEmptyState(binding: EmptyItemBinding) {
        // Subclasses override this method to show different placeholder text.
        binding.tvEmpty.text = "No transmission history"
    }
}
