/*
 * Binds the backup confirmation dialog: a content label and negative and positive buttons. Unlike
 * the screen bindings, inflate takes a parent and an attach flag and forwards both to
 * LayoutInflater.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout dialog_backup_confirm (BackupConfirmDialog). */
class DialogBackupConfirmBinding(
    val rootView: FrameLayout,
    val tvContent: TextView,
    val btnNegative: Button,
    val btnPositive: Button,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogBackupConfirmBinding {
            // With attachToParent set to false, the parent only supplies layout params for the
            // root, and the dialog layout comes back unattached.
            val v = inflater.inflate(R.layout.dialog_backup_confirm, parent, attachToParent)
            return DialogBackupConfirmBinding(v as FrameLayout, v.findViewById(R.id.tv_content), v.findViewById(R.id.btn_negative),
                v.findViewById(R.id.btn_positive))
        }
    }
}
