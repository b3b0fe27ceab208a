/*
 * Base activity that registers itself in ActivityStack for its lifetime and forces portrait
 * orientation. It draws its layout behind a transparent status bar, then calls initViews before
 * setUpContent. It also manages a single AppDialog: showDialog leaves a dialog that is still
 * showing in place, and ActivityDismissListener clears dialog on dismiss.
 */
package app.dialog

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

abstract class BaseDialogActivity : AppCompatActivity() {
    var dialog: AppDialog? = null
    /**
     * Maps true to showing a non-cancelable dialog and false to dismissing the current one.
     */
    private val dialogCallback: (Boolean) -> Unit = {
        if (it) {
            showDialog(false)
        } else {
            dismissDialog()
        }
    }

    abstract fun setUpContent(savedInstanceState: Bundle?)
    abstract fun initViews()

    fun dismissDialog() {
        dialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the removal in onDestroy, so ActivityStack holds only activities that are
        // not yet destroyed.
        ActivityStack.activities.add(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.statusBarColor = Color.TRANSPARENT
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Dark status bar icons exist only from API 23. There the flag is OR-ed onto the
        // fullscreen layout flag instead of replacing it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        initViews()
        setUpContent(savedInstanceState)
    }

    override fun onDestroy() {
        ActivityStack.activities.remove(this)
        super.onDestroy()
    }

    fun showDialog(cancelable: Boolean) {
        val currentDialog = dialog
        if (currentDialog != null && currentDialog.isShowing) {
            return
        }
        val newDialog = AppDialog(this)
        newDialog.setCancelable(cancelable)
        newDialog.show()
        dialog = newDialog

        newDialog.setOnDismissListener(
            ActivityDismissListener(
                this,
                newDialog
            )
        )
    }
}
