/*
 * Base activity for screens that need storage permission: results from the runtime permission
 * dialog and from a screen launched through permissionLauncher are both reduced to one boolean
 * passed to onStoragePermissionResult.
 */
package app.transfer.ui

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import app.base.BindingActivity
import app.util.ToastUtils
import com.ellerix.waitransorgo.R

/**
 * 需要申请存储权限的Activity继承此类
 */
abstract class BasePermissionActivity<VB : ViewBinding> : BindingActivity<VB>() {

    /**
     * Only permission requests made with this request code are handled in
     * onRequestPermissionsResult.
     */
    val permissionRequestCode = 565

    /**
     * 返回后重新检查存储权限的launcher
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PermissionResultCallback(this, 0))

    abstract fun onStoragePermissionResult(hasPermission: Boolean)

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            var hasPermission = true
            // An empty grantResults array skips the callback. Otherwise, a single denied entry
            // makes hasPermission false and shows a toast.
            if (grantResults.isNotEmpty()) {
                val results = ArrayList<Int>()
                for (grantResult in grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        results.add(grantResult)
                    }
                }
                hasPermission = results.isEmpty()
                if (results.isNotEmpty()) {
                    ToastUtils.showToast(this, R.string.file_permisson_cancel)
                }
                onStoragePermissionResult(hasPermission)
            }
        }
    }
}
