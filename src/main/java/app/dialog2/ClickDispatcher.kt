/*
 * Routes a click to a branch picked by the integer clickType fixed at construction, and casts the
 * stored target to the class that branch expects. Values 0 to 17 each have their own branch, and
 * any other value falls to the WebActivity branch. A target paired with the wrong type fails with
 * a ClassCastException when the click happens, not when the dispatcher is built. Each branch
 * either forwards to the target's own members (listener, callback, view model, back navigation,
 * finish) or opens another screen, picker or sheet. No state is kept beyond the two constructor
 * values.
 */
package app.dialog2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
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
import app.signup.SignInFragment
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
 * The target is typed only as View.OnCreateContextMenuListener, which dialogs, fragments and
 * activities all implement, so one field can hold any of them and each branch narrows it with a
 * cast.
 */
class ClickDispatcher(
    val target: View.OnCreateContextMenuListener,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            // Calls onButtonClick and then onConfirm on the dialog's listener. With no listener
            // set nothing happens, and the dialog is not dismissed here.
            0 -> {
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
                // The optional callback runs before the sheet is dismissed.
                fragment.callback?.invoke()
                fragment.dismiss()
            }
            3 -> {
                val activity = target as BackUpListActivity
                activity.onBackPressed()
            }
            4 -> {
                val activity = target as AuthFilePermissionActivity
                // ACTION_OPEN_DOCUMENT_TREE asks the user to pick a folder, and the result comes
                // back through the activity's documentTreeLauncher.
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                val mediaFolderUri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fmedia")
                // EXTRA_INITIAL_URI exists only from API 26, so on older devices the picker opens
                // at its default location.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, mediaFolderUri)
                }
                activity.documentTreeLauncher.launch(intent)
            }
            5 -> {
                val fragment = target as SignInFragment
                // postValue hands the change to the main thread, so observers of currentPage see
                // page 1 only after this click returns.
                fragment.viewModel.currentPage.postValue(1)
            }
            6 -> with(target as AboutActivity) {
                ToastUtils.openUrl(this, "https://www.vendor.example/company/privacy-policy/")
            }
            7 -> with(target as BenefitActivity) {
                finish()
            }
            8 -> with(target as FAQsActivity) {
                onBackPressed()
            }
            9 -> with(target as PayActivity) {
                val activity = this
                with(activity) {
                    // The event is reported before the selection is checked, so it fires even when
                    // no purchase starts.
                    PayActivity.reportEvent(2, intent.getStringExtra("EXTRA_SOURCE"))

                    val adapter = skuAdapter
                    var selectedSkuBean: SKUBean? = null
                    // This guards the list index. With itemCount 3, positions 0, 1 and 2 read from
                    // skus, while -1 or 3 leave selectedSkuBean null, and that case only logs.
                    if (adapter.selectedPosition in 0 until adapter.itemCount) {
                        selectedSkuBean = payViewModel.skus[adapter.selectedPosition]
                    }
                    if (selectedSkuBean == null) {
                        Logger.debug("startBuy: skuBean不能为空！")
                    } else {
                        // The purchase runs as a coroutine in the view model's scope, so it is
                        // tied to the view model's lifetime rather than to this click.
                        payViewModel.viewModelScope.launch(block = BuyCoroutine(payViewModel, activity, selectedSkuBean))
                    }
                }
            }
            10 -> with(target as TransferListActivity) {
                AnalyticsTracker.track("click_ita_transfer")
                PaymentManager.gateAction(this, "TRANSFER_P2A", TransferP2aAction(this))
            }
            11 -> {
                val fragment = target as TryDesktopFragment

                AnalyticsTracker.track("click_TryDesktop_connect")
                val value = DeviceHelper.connectState.value
                // The extra event is tracked only when the current connect state is
                // ADD_DEVICE_FAILED. The sheet opens either way.
                if (value === ConnectState.ADD_DEVICE_FAILED) {
                    AnalyticsTracker.track("view_link_connect")
                }
                val sheetFragment = ActionSheetFragment()
                sheetFragment.setContentRes(DesktopHints.content)
                // The sheet is shown through the parent fragment's manager, so the screen hosting
                // this fragment owns it.
                sheetFragment.showInManager(fragment.parentFragmentManager)
            }
            12 -> with(target as CountrySelectActivity) {
                binding.etSearch.setText("")
            }
            13 -> with(target as PhoneNumberFragment) {
                val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                // view is the clicked view (the onClick parameter), not the fragment's view
                manager?.hideSoftInputFromWindow(view.windowToken, 0)
            }
            14 -> with(target as ImportFragment) {
                viewModel.setStep(0)
            }
            15 -> with(target as TutorialAccessibiltyNoBtnActivity) {
                onBackPressed()
            }
            16 -> with(target as TutorialConnectActivity) {
                ActionSheetFragment().showInManager(supportFragmentManager)
            }
            17 -> with(target as TutorialTransferActivity) {
                startActivity(Intent(this, TutorialVideoActivity::class.java))
            }
            else -> with(target as WebActivity) {
                finish()
            }
        }
    }
}
