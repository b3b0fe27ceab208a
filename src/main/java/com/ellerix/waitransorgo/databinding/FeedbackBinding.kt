/*
 * Inflates the feedback screen's layout and exposes its email and description fields, log-sharing
 * check box and submit button as typed fields. The parent passed to the inflater is null, so the
 * root's layout_ attributes are dropped, since there is no container to build layout params from.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout activity_feedback (FeedbackActivity). */
class FeedbackBinding(
    val rootView: LinearLayout,
    val ivBack: ImageView,
    val llContent: LinearLayout,
    val etEmail: EditText,
    val etContent: EditText,
    val cbUploadLog: CheckBox,
    val btnSubmit: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FeedbackBinding {
            val v = inflater.inflate(R.layout.activity_feedback, null, false)
            // Field names differ from the ids here: etEmail is edt_email, etContent is
            // edt_description and cbUploadLog is the rb_share_log check box.
            return FeedbackBinding(v as LinearLayout, v.findViewById(R.id.iv_back), v.findViewById(R.id.ll_content),
                v.findViewById(R.id.edt_email), v.findViewById(R.id.edt_description), v.findViewById(R.id.rb_share_log), v.findViewById(R.id.btn_submit))
        }
    }
}
