/*
 * Inflates the guide screen without a parent and exposes the banner carousel and the next button.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R
import com.youth.banner.Banner

/** Binding of layout activity_guide (GuideActivity); viewPager is the guide banner. */
class GuideBinding(
    val rootView: LinearLayout,
    val viewPager: Banner<*, *>,
    val btnNext: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GuideBinding {
            val view = inflater.inflate(R.layout.activity_guide, null, false)
            // The banner is stored with star type arguments, so a caller cannot pass it a typed
            // adapter without casting it first.
            return GuideBinding(view as LinearLayout, view.findViewById(R.id.banner), view.findViewById(R.id.btn_next))
        }
    }
}
