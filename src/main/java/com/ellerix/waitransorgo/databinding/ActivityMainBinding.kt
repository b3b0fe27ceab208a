/*
 * Binds MainActivity's layout: a FrameLayout container and a BottomNavigationView, both found by
 * id after a parentless inflate.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Binding of layout activity_main (MainActivity): tab container and bottom tabs. */
class ActivityMainBinding(
    val rootView: LinearLayout,
    val vpFragmentContainer: FrameLayout,
    val bottomNavigationBar: BottomNavigationView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            val v = inflater.inflate(R.layout.activity_main, null, false)
            // Each id must refer to a view of the declared class, or the implicit cast throws
            // ClassCastException before the constructor runs.
            return ActivityMainBinding(v as LinearLayout, v.findViewById(R.id.vp_fragment_container), v.findViewById(R.id.bottom_navigation_bar))
        }
    }
}
