/*
 * Binds the in-app web screen: back button, title label, a WebProgressView and the WebView.
 * inflate keeps the root as a plain View and resolves the four children by id.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.widget.WebProgressView

/** Binding of layout activity_web. */
class ActivityWebBinding(
    private val rootView: View,
    val ivBack: ImageView,
    val tvTitle: TextView,
    val pbProgress: WebProgressView,
    val webView: WebView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityWebBinding {
            val view = inflater.inflate(R.layout.activity_web, null, false)
            // The WebView's id is webView, not the snake case the other ids use, so renaming it in
            // the layout must be mirrored here.
            return ActivityWebBinding(view, view.findViewById(R.id.iv_back), view.findViewById(R.id.tv_title),
                view.findViewById(R.id.pb_progress), view.findViewById(R.id.webView))
        }
    }
}
