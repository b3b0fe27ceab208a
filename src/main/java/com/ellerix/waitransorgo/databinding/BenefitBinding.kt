/*
 * Groups the benefit screen's views: nested toolbar and empty-state bindings, a RecyclerView, a
 * SmartRefreshLayout, and a private ConstraintLayout root. With no inflate, the caller builds it.
 */
package com.ellerix.waitransorgo.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Binding of layout activity_benefit. */
class BenefitBinding(
    private val rootView: ConstraintLayout,
    val customToolbar: CustomToolbarBinding,
    val includeEmpty: EmptyItemBinding,
    val rv: RecyclerView,
    val srl: SmartRefreshLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
