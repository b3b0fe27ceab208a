/*
 * Binds the try-desktop page, which offers a single connect button; inflate uses the caller's
 * parent and attach flag and looks the button up once.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout fragment_try_desktop (TryDesktopFragment). */
class FragmentTryDesktopBinding(val rootView: LinearLayout, val btnConnect: Button) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTryDesktopBinding {
            val v = inflater.inflate(R.layout.fragment_try_desktop, parent, attachToParent)
            // The connect button's id is the generic btn, not btn_connect.
            return FragmentTryDesktopBinding(v as LinearLayout, v.findViewById(R.id.btn))
        }
    }
}
