/*
 * Holds one country row, pairing the country name label with its phone code label under a
 * ConstraintLayout root.
 */
package com.ellerix.waitransorgo.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of item_country_code (built by CountryCodeAdapter.createItemView). */
class ItemCountryCodeBinding(
    private val rootView: ConstraintLayout,
    val tvCode: TextView,
    val tvCountry: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
