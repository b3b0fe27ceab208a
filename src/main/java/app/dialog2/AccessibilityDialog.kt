/*
 * Shows a dialog that cannot be cancelled, built from the accessibility layout, with a positive
 * and a negative button. createContentView inflates the layout, checks that each required child
 * exists and builds the binding. setUpContent then reads that binding to wire the buttons, so it
 * must run after createContentView or the lateinit access throws. A click on the negative button
 * goes through the shared listener, which runs negativeCallback if one is set and then dismisses
 * the dialog.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.dialog.BaseDialogFragment
import com.ellerix.waitransorgo.databinding.DialogAccessibilityBinding
import com.ellerix.waitransorgo.R

class AccessibilityDialog: BaseDialogFragment() {
  /**
   * Assigned only in createContentView, and only after every required child is found; reading it
   * before that throws UninitializedPropertyAccessException.
   */
  lateinit var binding: DialogAccessibilityBinding

  var negativeCallback: (()->Unit)? = null

  var positiveCallback: (()->Unit)? = null

  override fun setUpContent(savedInstanceState: Bundle?) {
    // With cancelling turned off, the back key and taps outside the dialog leave it open, so the
    // buttons are the only way to close it.
    setCancelable(false)
    binding.btnPositive.setOnClickListener(ClickHandler(this, 0))
    // Kind 0 in the shared listener invokes negativeCallback, if one is set, and then dismisses
    // this dialog.
    binding.btnNegative.setOnClickListener(ClickListener(this, 0))
  }

  override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
    val view: View = layoutInflater.inflate(R.layout.dialog_accessibility, viewGroup, false)
    // id always holds the id of the child being looked up, so the exception below names the first
    // missing child; for example, if btn_positive is absent, id is still R.id.btn_positive when
    // the nested checks end.
    var id: Int = 0
    // Every required child must exist, otherwise the id of the missing one is reported
    id = R.id.btn_negative
    val btnNegative: Button? = ViewBindings.findChildViewById<View>(view, id) as Button?
    if (btnNegative != null) {
      id = R.id.btn_positive
      val btnPositive: Button? = ViewBindings.findChildViewById<View>(view, id) as Button?
      if (btnPositive != null) {
        id = R.id.ll_btns
        val llBtns: LinearLayout? = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
        if (llBtns != null) {
          id = R.id.tv_content
          val tvContent: TextView? = ViewBindings.findChildViewById<View>(view, id) as TextView?
          if (tvContent != null) {
            id = R.id.tv_title
            val tvTitle: TextView? = ViewBindings.findChildViewById<View>(view, id) as TextView?
            if (tvTitle != null) {
              // The cast expects the inflated root to be a FrameLayout; any other root type throws
              // ClassCastException here.
              val frameLayout: FrameLayout = view as FrameLayout
              binding = DialogAccessibilityBinding(
                frameLayout,
                btnNegative,
                btnPositive
              )
              return frameLayout
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  companion object {
    @JvmField
    val defaultId: Int = 0
  }
}
