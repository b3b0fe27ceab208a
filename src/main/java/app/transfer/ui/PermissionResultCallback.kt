/*
 * The id picks how an activity result is handled. Id 0 rechecks storage permission when a launched
 * screen returns and reports the result to a BasePermissionActivity. Other ids handle a URI picked
 * for AuthFilePermissionActivity, and the activity passed in must match that type.
 */
package app.transfer.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.base.BindingActivity
import app.util.ToastUtils
import com.ellerix.watransfer.ui.homepage.AuthFilePermissionActivity

class PermissionResultCallback(private val activity: BindingActivity<*>, private val id: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (id) {
            0 -> {
                val activity = activity as BasePermissionActivity<*>
                // The result is true only when the screen returned RESULT_OK and a fresh
                // permission check passes, so a cancelled screen reports false.
                if (result.resultCode == Activity.RESULT_OK && ToastUtils.isStoragePermissionGranted(activity)) {
                    activity.onStoragePermissionResult(true)
                } else {
                    activity.onStoragePermissionResult(false)
                }
            }

            else -> {
                val activity = activity as AuthFilePermissionActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.data?.let {
                        val uriString = it.toString()

                        // Only URIs whose text contains "media" are kept. For any other URI the
                        // activity stays open and only the log line runs.
                        if (uriString.contains("media")){
                            // A persistable read grant keeps access after the app restarts, and
                            // the URI string is saved under uriTree in the DirPermission
                            // preferences.
                            activity.contentResolver.takePersistableUriPermission(
                                it,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                            val sharedPreferences = activity.getSharedPreferences("DirPermission", Context.MODE_PRIVATE)
                            val editor = sharedPreferences.edit()
                            editor.putString("uriTree", it.toString())
                            editor.apply()
                            activity.setResult(Activity.RESULT_OK)
                            activity.finish()
                        }
                        Log.i("TAG", "file uri: $it")
                    }
                }
            }
        }
    }
}
