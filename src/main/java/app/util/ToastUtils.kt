/*
 * Small UI helpers: short toasts by text or resource, a URL opener and a storage permission check.
 * The overload without a context uses the application from AppHolder, so it can run where no
 * activity is at hand.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.dialog.AppHolder

object ToastUtils {
    fun showToast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    fun showToast(context: Context, @StringRes res: Int) = showToast(context, context.getString(res))

    fun showToast(text: String) = showToast(AppHolder.application, text)

    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // When no app can handle the URL the launch throws. The failure is only logged, so the
        // caller gets no signal.
        runCatching { context.startActivity(intent) }.onFailure { Logger.e("openUrl: $it") }
    }

    /** External-storage access: all-files access on R and up, read/write permissions before. */
    fun isStoragePermissionGranted(activity: Activity): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
        else listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).all {
            // Below R both permissions must be granted; holding only one returns false.
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
}
