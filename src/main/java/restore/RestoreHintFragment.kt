/*
 * Checks, after the Next tap, whether the connected device may start a restore. A missing device
 * id shows a one-button hint dialog. Otherwise loadPermissionState classifies the user's
 * permissions, and checkDeviceAndStart routes the result: failed opens PayActivity, failedMore
 * shows a toast and an AddMoreDialog, and success advances the shared TransferViewModel.
 */
package restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BindingFragment
import app.dialog.AppHolder
import app.dialog2.AddMoreDialog
import app.dialog2.CommonDialogFragment
import app.payment.PaymentManager
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.data.bean.StateData
import com.ellerix.watransfer.pay.data.ExcludeDataBean
import com.ellerix.watransfer.pay.data.UserPermissionBean
import com.ellerix.watransfer.ui.mine.PayActivity
import com.ellerix.watransfer.utils.JniLoader
import com.ellerix.waitransorgo.databinding.FragmentRestoreHintBinding
import kotlinx.coroutines.launch
import app.dialog2.ClickListener
import app.util.Logger
import app.util.AnalyticsTracker
import app.util.ToastUtils
import app.transfer.TransferViewModel

class RestoreHintFragment: BindingFragment<FragmentRestoreHintBinding>() {
    override fun setUpContent(savedInstanceState: Bundle?) {
        binding.btnNext.setOnClickListener {
            // Runs in the view lifecycle's scope, so the suspended check is cancelled if the view
            // is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                checkDeviceAndStart()
            }
        }
        binding.tvBottomTip.setOnClickListener(ClickListener(this, 14))
    }

    suspend fun checkDeviceAndStart() {
        // A null id ends the flow with a hint dialog before any permission request is made.
        val deviceId = JniLoader.getDeviceUdid()
        Logger.debug("checkDeviceAndStart: deviceId=$deviceId")
        if (deviceId == null) {
            showHintDialog(R.string.hint_device_dsiconnected, R.string.hint_device_disconnected_title)
            return
        }
        val permissionState: StateData<UserPermissionBean> = loadPermissionState(deviceId)
        Logger.debug("checkDeviceAndStart: renewPermission=$permissionState")
        // loadPermissionState builds failed when no permission was active, and failedMore when
        // some were active but none matched this device.
        if (permissionState.isFailed()) {
            PayActivity.start(requireActivity(), "RESTORE_HINT")
        } else if (permissionState.isFailedMore()) {
            dismissDialog()
            ToastUtils.showToast(AppHolder.application, R.string.error_device_num_unused)
            AddMoreDialog().apply {
                // Holds the first active permission, which loadPermissionState always stores
                // before it builds failedMore.
                bean = permissionState.data!!
                listener = { }
            }.showInManager(childFragmentManager)
            AnalyticsTracker.track("view_addmore_Tips")
        } else {
            // Any success result moves the activity-scoped TransferViewModel to step 5.
            ViewModelProvider(requireActivity()).get(TransferViewModel::class.java).setStep(5)
        }
    }

    /**
     * 查询设备权益
     */
    suspend fun loadPermissionState(deviceId: String): StateData<UserPermissionBean> {
        // Scans permissions in list order and returns success at the first active one that has an
        // exclude entry with feature_id 6, or a device service in self_data or alone_data that
        // verifies for deviceId.
        val response = PaymentManager.fetchUserPermissions()
        var renewPermission: UserPermissionBean? = null
        var hasPermission = false
        // With no data, hasPermission is still false, so this always returns failed with a null
        // bean.
        val permissionList = response.data ?: return if (hasPermission) StateData.failedMore(renewPermission) else StateData.failed(renewPermission)
        for (permission in permissionList) {
            if (permission.isActive) {
                hasPermission = true
                // Keeps only the first active permission; e.g. [inactive A, active B, active C]
                // with no match yields failedMore(B).
                if (renewPermission == null) {
                    renewPermission = permission
                }
                //不包括设备区，直接返回成功
                val excludeData = permission.exclude_data
                val data: ExcludeDataBean? = excludeData?.asSequence()?.find { it.feature_id == 6 }
                if (data != null) {
                    return StateData.success(null)
                }
                val selfData = permission.self_data
                if (selfData != null) {
                    for (serviceBean in selfData) {
                        // Only entries flagged isDevice are checked, and checking stops at the
                        // first one that verifies.
                        if (serviceBean.isDevice && PaymentManager.verifyStatus(serviceBean.feature_id, deviceId)) {
                            return StateData.success(null)
                        }
                    }
                }
                val aloneData = permission.alone_data
                if (aloneData != null) {
                    for (serviceBean in aloneData) {
                        if (serviceBean.isDevice && PaymentManager.verifyStatus(serviceBean.feature_id, deviceId)) {
                            return StateData.success(null)
                        }
                    }
                }
            }
        }
        return if (hasPermission) StateData.failedMore(renewPermission) else StateData.failed(renewPermission)
    }

    /**
     * 显示提示信息弹窗，只有标题和内容，确认按钮
     */
    fun showHintDialog(contentId: Int, titleId: Int?) {
        val dialog = CommonDialogFragment()
        // A null titleId clears the title; binding?.let updates the title view only when the
        // dialog's binding is non-null.
        if (titleId == null) {
            dialog.title = null
            dialog.binding?.let {
                with(CommonDialogFragment) { it.tvTitle.setTextOrHide(null) }
            }
        } else {
            dialog.titleResId = titleId
            dialog.binding?.let {
                it.tvTitle.setText(titleId)
                it.tvTitle.visibility = View.VISIBLE
            }
        }
        dialog.setContentRes(contentId)
        dialog.setPositiveText(getText(R.string.ok))
        // DialogPredicate returns true for any dialog passed to it.
        dialog.positiveCallback = DialogPredicate
        dialog.showInManager(childFragmentManager)
        AnalyticsTracker.track("view_connectFailpop_transferTips")
    }

    /**
     * attachToRoot is false, so the inflated root is not added to container here.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRestoreHintBinding.inflate(inflater, container, false)
}
