/*
 * A configurable dialog fragment whose title, content, bottom hint, icon and two buttons can be
 * set before or after its views exist. Each setter stores its value in a field and touches the
 * views only if the binding is already present. setUpContent later replays the stored fields onto
 * the views, so values set before showing still appear. createContentView must run first, because
 * it creates the binding that setUpContent dereferences with !!. For every slot, a resource id
 * that is set wins over the matching text or drawable.
 */
package app.dialog2

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import app.dialog.BaseDialogFragment
import androidx.viewbinding.ViewBindings
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.CommonDialogFragmentBinding

class CommonDialogFragment : BaseDialogFragment() {
    var binding: CommonDialogFragmentBinding? = null
    var title: CharSequence? = null
    var titleResId: Int? = null
    /**
     * JvmName renames the generated setter so it does not clash on the JVM with the explicit
     * setContent(CharSequence?) method of the same signature. The two button texts are renamed for
     * the same reason.
     */
    @set:JvmName("storeContent") var content: CharSequence? = null
    /**
     * 0 means no content resource, and setUpContent then falls back to content.
     */
    var contentResId: Int = 0
    var bottomHint: CharSequence? = null
    var bottomHintResId: Int? = null
    var icon: Drawable? = null
    var iconResId: Int? = null
    @set:JvmName("storePositiveText") var positiveText: CharSequence? = null
    @set:JvmName("storeNegativeText") var negativeText: CharSequence? = null
    var positiveCallback: ((CommonDialogFragment) -> Boolean)? = null
    var negativeCallback: ((CommonDialogFragment) -> Boolean)? = null
    var bottomHintCallback: (() -> Unit)? = null
    /**
     * This is read only in setUpContent, so changing it after setup has no effect on the shown
     * dialog.
     */
    var cancelableOnTouchOutside: Boolean = false

    fun setContentRes(contentRes: Int) {
        contentResId = contentRes
        binding?.let {
            // A zero resource leaves the content view unchanged rather than hiding it, unlike
            // setContent with null.
            if (contentRes != 0) {
                it.tvContent.setText(contentRes)
                it.tvContent.visibility = View.VISIBLE
            }
        }
    }

    fun setContent(charSequence: CharSequence?) {
        content = charSequence
        binding?.let {
            it.tvContent.setTextOrHide(charSequence)
        }
    }

    fun setIcon(iconRes: Int?) {
        iconResId = iconRes
        binding?.let {
            // A null resource hides the top image. The icon drawable field is not consulted here.
            if (iconRes != null) {
                it.ivTop.visibility = View.VISIBLE
                it.ivTop.setImageResource(iconRes)
            } else {
                it.ivTop.visibility = View.GONE
            }
        }
    }

    fun setNegativeText(text: CharSequence?) {
        negativeText = text
        binding?.let {
            it.btnNegative.text = text
            // Passing null both clears the label and hides the button, so a dialog with one action
            // leaves the other text null.
            if (text == null) {
                it.btnNegative.visibility = View.GONE
            }
            else {
                it.btnNegative.visibility = View.VISIBLE
            }
        }
    }

    fun setPositiveText(text: CharSequence?) {
        positiveText = text
        binding?.let {
            it.btnPositive.text = text
            if (text == null) {
                it.btnPositive.visibility = View.GONE
            } else {
                it.btnPositive.visibility = View.VISIBLE
            }
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_common2, container, false)
        // Every required child must be present, otherwise the id of the missing one is reported
        var missingId = R.id.barrier_top
        // Lookups go in the listed order and missingId is set before each one, so the exception
        // names the first absent view. barrier_top and ll_btns are only checked, not kept.
        if (ViewBindings.findChildViewById<Barrier>(view, R.id.barrier_top) != null) {
            missingId = R.id.btn_negative
            val btnNegative = ViewBindings.findChildViewById<Button>(view, R.id.btn_negative)
            if (btnNegative != null) {
                missingId = R.id.btn_positive
                val btnPositive = ViewBindings.findChildViewById<Button>(view, R.id.btn_positive)
                if (btnPositive != null) {
                    missingId = R.id.iv_top
                    val ivTop = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_top)
                    if (ivTop != null) {
                        missingId = R.id.ll_btns
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_btns) != null) {
                            missingId = R.id.tv_bottom_hint
                            val tvBottomHint = ViewBindings.findChildViewById<TextView>(view, R.id.tv_bottom_hint)
                            if (tvBottomHint != null) {
                                missingId = R.id.tv_content
                                val tvContent = ViewBindings.findChildViewById<TextView>(view, R.id.tv_content)
                                if (tvContent != null) {
                                    missingId = R.id.tv_title
                                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                                    if (tvTitle != null) {
                                        val root = view as FrameLayout
                                        binding = CommonDialogFragmentBinding(root, btnNegative, btnPositive, ivTop,
                                            tvBottomHint, tvContent, tvTitle)
                                        // The binding is stored before returning, so setters
                                        // called from now on update the views directly.
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun setUpContent(savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(cancelableOnTouchOutside)
        // titleResId wins, and only when it is null does title apply, hidden if it is null or
        // empty. If binding were null, the let yields null and the elvis branch also does nothing.
        titleResId?.let { titleRes ->
            binding?.let {
                it.tvTitle.apply {
                    setText(titleRes)
                    visibility = View.VISIBLE
                }
            }
        } ?: binding?.tvTitle?.setTextOrHide(title)

        // These calls go through the public setters so the stored field and the view stay in step.
        if (contentResId != 0) {
            setContentRes(contentResId)
        } else {
            setContent(content)
        }

        // LinkMovementMethod makes link spans in the content respond to taps.
        binding!!.tvContent.movementMethod = LinkMovementMethod.getInstance()

        // The inner let returns the TextView, which is never null, so the elvis fallback runs only
        // when bottomHintResId is null.
        bottomHintResId?.let { bottomHintRes ->
            binding?.let {
                it.tvBottomHint.apply {
                    setText(bottomHintRes)
                    visibility = View.VISIBLE
                }

            }
        } ?: binding!!.tvBottomHint.setTextOrHide(bottomHint)
        binding!!.tvBottomHint.setOnClickListener(ClickHandler(this, 1))
        // setIcon returns Unit, never null, so the drawable fallback runs only when iconResId is
        // null. The image is then shown only if icon is non-null.
        iconResId?.run {
            setIcon(this)
        } ?: binding!!.let {
            it.ivTop.run {
                visibility = icon?.let { View.VISIBLE } ?: View.GONE
                setImageDrawable(icon)
            }

        }
        // Re-applied here so texts stored before the views existed reach the buttons. A null text
        // hides its button.
        setPositiveText(positiveText)
        setNegativeText(negativeText)
        binding!!.btnPositive.setOnClickListener(ClickListener(this, 1))
        binding!!.btnNegative.setOnClickListener(ViewClickDispatcher(this, 1))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object {
        @JvmStatic
        fun TextView.setTextOrHide(charSequence: CharSequence?) {
            text = charSequence
            movementMethod = LinkMovementMethod.getInstance()
            visibility = charSequence?.takeIf {
                it.isNotEmpty()
            }?.run {
                View.VISIBLE
            } ?: View.GONE
        }
    }
}
