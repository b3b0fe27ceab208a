/*
 * Lists country dialling codes and hands the tapped entry to countrySelectListener. createItemView
 * builds the row binding by hand and throws if a required child is missing. bindItemView fills the
 * row from the item at that position. An empty list shows the custom not-found message from
 * bindEmptyState.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.databinding.EmptyItemBinding
import com.ellerix.waitransorgo.databinding.ItemCountryCodeBinding
import app.transfer.ui.EmptyStateAdapter
import androidx.viewbinding.ViewBindings
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.data.bean.CountryCodeBean

class CountryCodeAdapter : EmptyStateAdapter<CountryCodeBean>() {

    /**
     * Called with the tapped CountryCodeBean; ActionClickListener kind 0 invokes the same
     * property.
     */
    var countrySelectListener: ((item: CountryCodeBean) -> Unit)? = null


    override fun createItemView(parent: ViewGroup): ViewBinding {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_country_code, parent, false)
        // id of the view looked up last, reported when it is missing
        var id = R.id.tv_code
        // tv_code is checked before tv_country, so if both are missing the message names tv_code.
        val tvCode = ViewBindings.findChildViewById<View>(itemView, R.id.tv_code) as TextView?
        if (tvCode != null) {
            id = R.id.tv_country
            val tvCountry = ViewBindings.findChildViewById<View>(itemView, R.id.tv_country) as TextView?
            if (tvCountry != null) {
                return ItemCountryCodeBinding(
                    itemView as ConstraintLayout,
                    tvCode,
                    tvCountry,
                )
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindEmptyState(emptyBinding: EmptyItemBinding) {
        // Replaces the default empty-state text shown when there are no items.
        emptyBinding.tvEmpty.text = "Sorry, we couldn't find what you were looking for"
    }

    override fun bindItemView(itemBinding: ViewBinding, position: Int) {
        val entity = items?.getOrNull(position) ?: return
        if (itemBinding is ItemCountryCodeBinding) {
            itemBinding.tvCountry.text = entity.english_name
            // A phone_code of 44 is shown as "+44".
            itemBinding.tvCode.text = "+" + entity.phone_code
            // The whole row is the tap target, and the handler is reset on each bind so it
            // captures the current entity.
            itemBinding.root.setOnClickListener {
                countrySelectListener?.invoke(entity)
            }
        }
    }
}
