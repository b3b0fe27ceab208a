/*
 * Binds the country picker: back button, search icon, search field with clear icon, a select
 * button and the country list, all resolved by id after a parentless inflate.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout activity_country_select (CountrySelectActivity): back, search bar, country list. */
class CountrySelectBinding(
    val rootView: LinearLayout,
    val ivBack: ImageView,
    val ivSearch: ImageView,
    val etSearch: EditText,
    val ivClear: ImageView,
    val btnSelect: Button,
    val rvList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CountrySelectBinding {
            val v = inflater.inflate(R.layout.activity_country_select, null, false)
            // Here the field names do not follow the ids: etSearch comes from edt_input and
            // btnSelect from btn_submit, so look for those ids in the layout.
            return CountrySelectBinding(v as LinearLayout, v.findViewById(R.id.iv_back), v.findViewById(R.id.iv_search), v.findViewById(R.id.edt_input),
                v.findViewById(R.id.iv_clear), v.findViewById(R.id.btn_submit), v.findViewById(R.id.rv_list))
        }
    }
}
