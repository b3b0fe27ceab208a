package app.dialog2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import app.desktop.DesktopHints
import app.desktop.TryDesktopFragment
import app.device.DeviceHelper
import app.payment.PaymentManager
import app.imports.ImportFragment
import app.phone.PhoneNumberFragment
import app.purchase.BuyCoroutine
import app.signup.RedirectFragment
import app.transfer.action.TransferP2aAction
import app.util.AnalyticsTracker
import app.util.Logger
import app.util.ToastUtils
import com.ellerix.watransfer.model.ConnectState
import com.ellerix.watransfer.pay.data.SKUBean
import com.ellerix.watransfer.ui.backup.BackUpListActivity
import com.ellerix.watransfer.ui.homepage.AuthFilePermissionActivity
import com.ellerix.watransfer.ui.mine.AboutActivity
import com.ellerix.watransfer.ui.mine.BenefitActivity
import com.ellerix.watransfer.ui.mine.FAQsActivity
import com.ellerix.watransfer.ui.mine.PayActivity
import com.ellerix.watransfer.ui.transfer.TransferListActivity
import com.ellerix.watransfer.ui.transfer.decrypt.CountrySelectActivity
import com.ellerix.watransfer.ui.tuorial.TutorialAccessibiltyNoBtnActivity
import com.ellerix.watransfer.ui.tuorial.TutorialConnectActivity
import com.ellerix.watransfer.ui.tuorial.TutorialTransferActivity
import com.ellerix.watransfer.ui.tuorial.TutorialVideoActivity
import com.ellerix.watransfer.ui.web.WebActivity
import kotlinx.coroutines.launch

/**
 * One listener class serves many screens. clickType picks the branch and fixes the concrete type
 * target must have, so a mismatched pair throws ClassCastException on the first click.
 */
class ClickDispatcher(
    val target: View.OnCreateContextMenuListener,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any clickType not listed below, including negative values, falls through to the
        // WebActivity branch.
        when (clickType) {
            0 -> {
                // onButtonClick runs before onConfirm. The dialog is not dismissed here, so
                // closing it is left to the listener.
                with(target as CommonDialog) {
                    listener?.onButtonClick()
                    listener?.onConfirm(this)
                }
            }
            1 -> {
                (target as AddMoreDialog).dismiss()
            }
            2 -> {
                val fragment = target as ActionSheetFragment
                // The callback runs first; dismiss follows even when the callback is null.
                fragment.callback?.invoke()
                fragment.dismiss()
            }
            3 -> {
                val activity = target as BackUpListActivity
                activity.onBackPressed()
            }
            4 -> {
                val activity = target as AuthFilePermissionActivity
                // Opens the system folder picker; the chosen tree comes back through
                // documentTreeLauncher.
                val intent = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
                val wechatMediaUri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fmedia")
                // The initial-location extra exists only from API 26 (O); older systems open the
                // picker at its default location.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.putExtra("android.provider.extra.INITIAL_URI", wechatMediaUri)
                }
                activity.documentTreeLauncher.launch(intent)
            }
            5 -> {
                val fragment = target as RedirectFragment
                // postValue can be called from any thread; observers see page 1 on a later
                // main-thread pass, not synchronously.
                fragment.pvm.currentPage.postValue(1)
            }
            6 -> with(target as AboutActivity) {
                with(this) {
                    val b = ToastUtils
                    b.openUrl(this, "https://www.vendor.example/company/privacy-policy/")
                }
            }
            7 -> with(target as BenefitActivity) {
                with(this) { finish() }
            }
            8 -> with(target as FAQsActivity) {
                with(this) { onBackPressed() }
            }
            9 -> with(target as PayActivity) {
                val activity = this
                with(activity) {
                    val intent = intent
                    // Event 2 is reported before the selection check, so it is logged even when no
                    // SKU ends up being bought.
                    PayActivity.reportEvent(2, intent.getStringExtra("EXTRA_SOURCE"))

                    val pvm = payViewModel
                    val adapter = skuAdapter
                    var selectedSkuBean: SKUBean? = null
                    // Indexing is guarded by selectedPosition; a negative position or one at or
                    // past itemCount leaves selectedSkuBean null, so nothing is bought and only a
                    // log line is written.
                    if (adapter.selectedPosition in 0 until adapter.itemCount) {
                        val list = payViewModel.skus
                        selectedSkuBean = list[adapter.selectedPosition]
                    }
                    if (selectedSkuBean == null) {
                        Logger.debug("startBuy: skuBean不能为空！")
                    } else {
                        // The purchase runs in viewModelScope, so it is cancelled when the view
                        // model is cleared.
                        pvm.viewModelScope.launch(block = BuyCoroutine(pvm, activity, selectedSkuBean, null))
                    }
                }
            }
            10 -> with(target as TransferListActivity) {
                with(this) {
                    val str = "click_ita_transfer"
                    AnalyticsTracker.track(str)
                    val manager = PaymentManager
                    val activity = this

                    val scene = "TRANSFER_P2A"
                    val action = TransferP2aAction(activity)
                    // The action is handed to PaymentManager with the scene name instead of being
                    // run here directly.
                    manager.gateAction(activity, scene, action)
                }
            }
            11 -> {
                val fragment = target as TryDesktopFragment

                val str = "click_TryDesktop_connect"
                AnalyticsTracker.track(str)
                with(fragment) {
                    val conState = DeviceHelper.connectState
                    val value = conState.getValue()
                    // The extra event fires only when the last state is ADD_DEVICE_FAILED. A null
                    // value just fails the comparison, and the sheet is shown in every case.
                    if (value === ConnectState.ADD_DEVICE_FAILED) {
                        val analyticsStr = "view_link_connect"
                        AnalyticsTracker.track(analyticsStr)
                    }
                    val sheetFragment = ActionSheetFragment()
                    val contentRes = DesktopHints.content
                    sheetFragment.setContentRes(contentRes)
                    // parentFragmentManager hosts the sheet next to this fragment rather than
                    // inside its child manager.
                    val fm = with(fragment) { parentFragmentManager }
                    sheetFragment.showInManager(fm)
                }
            }
            12 -> with(target as CountrySelectActivity) {
                with(this) {
                    val binding = this.binding
                    val e = binding.etSearch

                    e.setText("")
                }
            }
            13 -> with(target as PhoneNumberFragment) {
                val context = requireContext()
                val serviceName = Context.INPUT_METHOD_SERVICE
                // A null manager skips hiding silently; flags 0 requests no special hide
                // behaviour.
                val manager = context.getSystemService(serviceName) as InputMethodManager?
                // the clicked view's window token
                val windowToken = view.windowToken
                val flags = 0
                manager?.hideSoftInputFromWindow(windowToken, flags)
            }
            14 -> with(target as ImportFragment) {
                // Page 0 is the first page of the view model's page list.
                with(this) { viewModel.setStep(0) }
            }
            15 -> with(target as TutorialAccessibiltyNoBtnActivity) {
                with(this) { onBackPressed() }
            }
            16 -> with(target as TutorialConnectActivity) {
                with(this) {
                    val dialog = ActionSheetFragment()
                    val fragmentManager = supportFragmentManager
                    dialog.showInManager(fragmentManager)
                }
            }
            17 -> with(target as TutorialTransferActivity) {
                with(this) {
                    val intent = Intent(this, TutorialVideoActivity::class.java)
                    startActivity(intent)
                }
            }
            else -> with(target as WebActivity) {
                with(this) { finish() }
            }
        }
    }
}
