/*
 * Gives the decrypt screen its LinearLayout root and back button; these two are the only views
 * looked up after a parentless inflate.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout activity_decrypt (DecryptActivity): back and the page container (fragment_container). */
class ActivityDecryptBinding(val rootView: LinearLayout, val ivBack: ImageView) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDecryptBinding {
            val v = inflater.inflate(R.layout.activity_decrypt, null, false)
            // With no parent, the root element's layout_ attributes are not turned into layout
            // params at this point.
            return ActivityDecryptBinding(v as LinearLayout, v.findViewById(R.id.iv_back))
        }
    }
}
