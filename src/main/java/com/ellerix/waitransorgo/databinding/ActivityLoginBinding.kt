/*
 * Wraps only the login layout's FrameLayout root. inflate looks up no child views, so the binding
 * is just the cast root.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout activity_login (LoginActivity): the container of the sign-in / sign-up pages. */
class ActivityLoginBinding(val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLoginBinding =
            ActivityLoginBinding(inflater.inflate(R.layout.activity_login, null, false) as FrameLayout)
    }
}
