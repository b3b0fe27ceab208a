/*
 * Wraps the FAQ screen's LinearLayout root and back button, resolved once by id when inflate
 * builds the layout.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout activity_faqs (FAQsActivity). */
class ActivityFaqsBinding(val rootView: LinearLayout, val ivBack: ImageView) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityFaqsBinding {
            val v = inflater.inflate(R.layout.activity_faqs, null, false)
            // getRoot returns this same root, so it is the view to pass to setContentView.
            return ActivityFaqsBinding(v as LinearLayout, v.findViewById(R.id.iv_back))
        }
    }
}
