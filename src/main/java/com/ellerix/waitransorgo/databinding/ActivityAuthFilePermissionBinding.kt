/*
 * Exposes the file-permission screen's root, back button and authorize button, each found once by
 * id after the layout is inflated with no parent.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout activity_auth_file_permission (AuthFilePermissionActivity). */
class ActivityAuthFilePermissionBinding(
    val rootView: LinearLayout,
    val ivBack: ImageView,
    val btnToAuthorize: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAuthFilePermissionBinding {
            val v = inflater.inflate(R.layout.activity_auth_file_permission, null, false)
            // The root cast requires a LinearLayout as the layout's top element; otherwise inflate
            // throws ClassCastException.
            return ActivityAuthFilePermissionBinding(v as LinearLayout, v.findViewById(R.id.iv_back), v.findViewById(R.id.btn_to_authorize))
        }
    }
}
