/*
 * Routes clicks from many screens through one listener, picked by an integer selector. Each
 * instance holds a target (an activity, fragment or dialog, typed only by the shared interface
 * View.OnCreateContextMenuListener) and a clickType. onClick casts target to the class that
 * clickType expects and runs that screen's action. The caller must pair each clickType with a
 * matching target, or the cast throws ClassCastException when the view is clicked. The actions
 * include moving between screens, checking input before sign-in, building confirmation dialogs and
 * passing features through PaymentManager.gateAction.
 */
package app.dialog2

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.model.WAEvent
import com.ellerix.watransfer.ui.boot.GuideActivity
import com.ellerix.watransfer.ui.homepage.AuthFilePermissionActivity
import com.ellerix.watransfer.ui.homepage.MainActivity
import com.ellerix.watransfer.ui.mine.AboutActivity
import com.ellerix.watransfer.ui.mine.AccountActivity
import com.ellerix.watransfer.ui.mine.FeedbackActivity
import com.ellerix.watransfer.ui.mine.OrderActivity
import com.ellerix.watransfer.ui.mine.PayActivity
import com.ellerix.watransfer.ui.transfer.TransferActivity
import com.ellerix.watransfer.ui.transfer.TransferListActivity
import com.ellerix.watransfer.ui.transfer.decrypt.CountrySelectActivity
import com.ellerix.watransfer.ui.tuorial.TutorialAccessibiltyActivity
import com.ellerix.watransfer.ui.tuorial.TutorialConnectActivity
import com.ellerix.watransfer.ui.tuorial.TutorialListActivity
import com.ellerix.watransfer.ui.tuorial.TutorialTransferActivity
import com.ellerix.watransfer.ui.tuorial.TutorialVideoActivity
import com.ellerix.watransfer.utils.SpUtils

import app.home.HomeFragment
import app.home.ReadExportSheetOpener
import app.payment.PaymentManager
import app.signup.SignInFragment
import app.signup.SignInCoroutine
import app.accessibility.AccessibilitySteps

import restore.TransFailFragment
import restore.RestoreSelectionFragment

import app.phone.PhoneNumberFragment
import app.phone.TwoStepTurnedOffAction
import app.phone.TwoStepTurnOffNowAction
import app.phone.TwoStepTutorialOpener

import app.transfer.A2pTransferCallback
import app.transfer.TransferViewModel

import app.tutorial.AccessibilityOpenBlock
import app.tutorial.AccessibilityCloseBlock

import app.account.LogoutCancelAction
import app.account.LogoutConfirmAction

import app.util.AnalyticsTracker
import app.util.ToastUtils
import util.DigestUtils
import app.utils.AccessibilityUtils


import kotlinx.coroutines.launch

import java.util.regex.Pattern

/**
 * Both fields are fixed at construction, and onClick reads only them and the clicked view. Typing
 * target by a common interface lets activities, fragments and dialogs share one field, at the cost
 * of an unchecked cast in every branch.
 */
class ViewClickDispatcher(val target: View.OnCreateContextMenuListener, val clickType: Int) : View.OnClickListener {

    /**
     * The clicked view v is used only by type 8, for its window token. Every other branch acts on
     * target alone.
     */
    override fun onClick(v: View) {
        when (clickType) {
            0 -> { // cancel button
                val dlg = target as CommonDialog
                // If the dialog has no listener, nothing happens. This branch never dismisses the
                // dialog itself.
                dlg.listener?.cancel()
            }
            1 -> { // dismiss unless the callback refuses
                val fragment = target as CommonDialogFragment
                val listener = fragment.negativeCallback
                // A missing callback means dismiss. A callback that returns false keeps the dialog
                // open, so the callback can veto closing.
                if (listener == null || listener(fragment)) {
                    fragment.dismiss()
                }
            }
            2 -> { // next guide page, or finish on the last one
                val activity = target as GuideActivity
                val vp = activity.binding.viewPager

                // realCount - 1 is the index of the last page. With 3 pages, clicks on items 0 and
                // 1 move forward one page, and a click on item 2 opens the main screen. The guide
                // flag is written before finish.
                if (vp.currentItem == vp.realCount - 1) {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    SpUtils.Config.hasViewGuidePage = true
                    activity.finish()
                } else {
                    vp.currentItem = vp.currentItem + 1
                }
            }
            3 -> { // back press
                val activity = target as AuthFilePermissionActivity
                activity.onBackPressed()
            }
            4 -> { // click_restore_homepage
                val fragment = target as HomeFragment
                val activity = fragment.requireActivity()
                // The opener and the key "RESTORE_EXPORT" go to PaymentManager.gateAction. The
                // tracking call after it runs whatever the gate decides.
                PaymentManager.gateAction(activity, "RESTORE_EXPORT", ReadExportSheetOpener(fragment))
                AnalyticsTracker.track("click_restore_homepage")
            }
            5 -> { // sign in with email and password
                val fragment = target as SignInFragment
                // Both fields lose focus first, so that the later requestFocus on a failing field
                // moves focus to that one field.
                val binding = fragment.binding.apply {
                    edtAccount.clearFocus()
                    edtPwd.clearFocus()
                }
                // email ends up null after a failed check, once the field is marked and a toast
                // shown. Only a non-null value goes on to the password step.
                val email = binding.edtAccount.text.toString().let { inputEmail ->
                    if (inputEmail.isEmpty()) {
                        binding.edtAccount.apply {
                            requestFocus()
                            isSelected = true
                        }
                        ToastUtils.showToast(fragment.requireContext(), "Email Address can not be empty!")
                        null
                    } else {
                        val pattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)\$"
                        if (TextUtils.isEmpty(inputEmail) || !Pattern.compile(pattern).matcher(inputEmail).matches()) {
                            binding.edtAccount.apply { 
                                requestFocus()
                                isSelected = true
                            }
                            ToastUtils.showToast(fragment.requireContext(), "Please fill in the correct email address!")
                            null
                        } else inputEmail
                    }
                }

                // The stored fragment.password is used unchanged, without hashing, only when
                // passwordSet is true. Otherwise the typed password must be 6 to 16 characters
                // long and is hashed as an MD5 digest. For example, "12345" is rejected and
                // "123456" is accepted.
                if (email != null) {
                    // a stored password is only reused when the fragment flags it as set
                    val passwordDigest = fragment.password ?.let { if (fragment.passwordSet) it else null }
                        ?: binding.edtPwd.text.toString().let { inputPwd ->
                            if (inputPwd.length >= 6 && inputPwd.length <= 16) DigestUtils.digest(inputPwd.toByteArray(), "MD5") else {
                                // A password of the wrong length marks the field, shows a toast
                                // and yields null, so no sign-in is launched.
                                binding.edtPwd.apply {
                                requestFocus()
                                isSelected = true
                            }
                            ToastUtils.showToast(fragment.requireContext(), "The password length must be at least 6!")
                            null
                        }
                    }

                    if (passwordDigest != null) {
                        val vm = fragment.viewModel
                        // SignInCoroutine is the coroutine body. Running it in viewModelScope ties
                        // it to the ViewModel's lifetime rather than the fragment's view.
                        vm.viewModelScope.launch(block = SignInCoroutine(vm, email, passwordDigest))
                    }
                }
            }
            6 -> { // back press
                val activity = target as AboutActivity
                activity.onBackPressed()
            }
            7 -> { // log out confirmation dialog
                val activity = target as AccountActivity

                // The confirm action receives the activity. The cancel action is a shared object
                // that needs no state.
                val dialog = CommonDialogFragment().apply {
                    setIcon(R.drawable.ic_log_out_hint)
                    setContent("Log out  iTransor for WA?")
                    setNegativeText(activity.getText(R.string.cancel))
                    negativeCallback = LogoutCancelAction
                    setPositiveText("Log Out")
                    positiveCallback = LogoutConfirmAction(activity)
                }
                dialog.showInManager(activity.supportFragmentManager)
            }
            8 -> { // hide the soft keyboard
                val activity = target as FeedbackActivity
                // The cast is to a nullable type, so if the service is missing the keyboard call
                // is skipped. The clicked view's window token picks the window to hide the
                // keyboard from.
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(v.windowToken, 0)
            }
            9 -> { // close
                val activity = target as OrderActivity
                // Finishing returns to whatever screen is below in the back stack.
                activity.finish()
            }
            10 -> { // close
                val activity = target as PayActivity
                // Same as type 9, for the pay screen.
                activity.finish()
            }
            11 -> { // open the tutorial list and dismiss the popup
                val activity = target as TransferActivity
                activity.startActivity(Intent(activity, TutorialListActivity::class.java))
                // The popup is dismissed after the new activity is started. updateState is then
                // called on the transfer screen with 1.
                activity.popupWindow.dismiss()
                activity.updateState(1)
            }
            12 -> { // click_ati_transfer
                val activity = target as TransferListActivity
                AnalyticsTracker.track("click_ati_transfer")
                // Unlike type 4, the event is tracked before the gate is called.
                PaymentManager.gateAction(activity, "TRANSFER_A2P", A2pTransferCallback(activity))
            }
            13 -> { // forward the click to the binding's view
                val activity = target as CountrySelectActivity
                // performClick runs whatever listener btnSelect has, so this view shares that
                // button's behavior without repeating it.
                activity.binding.btnSelect.performClick()
            }
            14 -> { // next step: check country code, phone and network, then show the two-step dialog
                val fragment = target as PhoneNumberFragment
                AnalyticsTracker.track("click_next_waPhone")
                // The code is read before the validity check and is reused both in the dialog
                // title and in the turned-off action.
                val countryCode = fragment.selectedCountryCode()
                // The checks run in order: country code, empty phone, then network. The first
                // failure shows a toast and stops, so the dialog opens only when all three pass.
                if (!fragment.isValidCountryCode) {
                    ToastUtils.showToast(fragment.requireContext(), R.string.hint_invalid_country_code)
                } else {
                    val binding = fragment.binding
                    if (binding.edtPhone.text.isNullOrEmpty()) {
                        binding.layoutPhone.apply {
                            isSelected = true
                            requestFocus()
                        }
                        ToastUtils.showToast(fragment.requireContext(), R.string.phone_empty)
                    } else {
                        val cm = fragment.requireContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // activeNetworkInfo is null when there is no default network. A network
                        // that is still connecting also passes the check below.
                        val networkInfo = cm.activeNetworkInfo

                        if (networkInfo == null || !networkInfo.isConnectedOrConnecting) {
                            ToastUtils.showToast(fragment.requireContext(), R.string.network_error)
                        } else {
                            val phoneNumber = binding.edtPhone.text.toString()
                            val fm = fragment.parentFragmentManager
                            // The string resource is filled with the code and the number, then
                            // parsed as HTML. FROM_HTML_MODE_LEGACY is passed on API 24 and above,
                            // and the older one-argument form is used below that.
                            val rawHtml = fragment.getString(R.string.dialog_two_step_title, countryCode, phoneNumber)
                            val htmlStr = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(rawHtml, Html.FROM_HTML_MODE_LEGACY)
                                else Html.fromHtml(rawHtml)
                            val twoStepDialog = CommonDialogFragment().apply {
                                setContent(htmlStr)
                                setNegativeText(fragment.getText(R.string.turned_off))
                                negativeCallback = TwoStepTurnedOffAction(fragment, countryCode, phoneNumber)
                                setPositiveText(fragment.getText(R.string.turn_off_now))
                                positiveCallback = TwoStepTurnOffNowAction(fragment)
                                val tipsResId: Int? = R.string.dialog_two_step_tips
                                // The hint resource is stored on the dialog fragment. The block
                                // below also applies the text and makes the hint visible at once,
                                // but only when the dialog's binding already exists.
                                bottomHintResId = tipsResId
                                // show the tips line if the dialog view already exists
                                val dialogBinding = this.binding
                                if (dialogBinding != null && tipsResId != null) {
                                    val hint = dialogBinding.tvBottomHint
                                    hint.setText(tipsResId)
                                    hint.visibility = View.VISIBLE
                                }
                                bottomHintCallback = TwoStepTutorialOpener(fragment)
                                cancelableOnTouchOutside = true
                                // Both the fragment flag and any existing Dialog object are set.
                                // dialog?. skips the second when no Dialog has been created yet.
                                dialog?.setCanceledOnTouchOutside(true)
                            }
                            // The view event is tracked right after the show request, whichever
                            // button is later chosen.
                            twoStepDialog.showInManager(fm)
                            AnalyticsTracker.track("view_TurnOffTwoStep_WAPhonepop")
                        }
                    }
                }
            }
            15 -> { // try again
                val fragment = target as TransFailFragment
                // ViewModelProvider keyed on the activity returns the ViewModel shared by all
                // fragments of that activity. So setStep(5) is seen by the activity and its other
                // fragments, not just this fragment.
                ViewModelProvider(fragment.requireActivity())[TransferViewModel::class.java].setStep(5)
                AnalyticsTracker.track("click_tryAgain_transFail")
            }
            16 -> {
                val fragment = target as RestoreSelectionFragment
                // Same shared TransferViewModel as type 15, set to step 3.
                ViewModelProvider(fragment.requireActivity())[TransferViewModel::class.java].setStep(3)
            }
            17 -> { // open accessibility settings
                val activity = target as TutorialAccessibiltyActivity
                AnalyticsTracker.track("click_GoToSetting_accessibility")

                // The service state is read once. When it is off, pendingEvents is cleared and
                // left holding only WAEvent.TO_APP, and needEnable becomes true.
                val needEnable = !AccessibilityUtils.isServiceEnabled(activity).also { isEnabled ->
                    if (!isEnabled) {
                        AccessibilitySteps.pendingEvents.apply {
                            clear()
                            add(WAEvent.TO_APP)
                        }
                    }
                }

                if (needEnable) {
                    // The stored agreement flag decides whether settings open directly or a
                    // consent dialog is shown first.
                    if (SpUtils.Config.hasAgreeAccessibility) {
                        try {
                            // Request code 300 comes back in the activity's onActivityResult. Any
                            // exception from starting settings is swallowed, so the click then
                            // does nothing more.
                            activity.startActivityForResult(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), 300)
                        } catch (ignored: Exception) {
                        }
                    } else {
                        AccessibilityDialog().apply {
                            // Both callbacks receive the dialog itself, so they can act on it. The
                            // dialog is shown under the tag "A".
                            positiveCallback = AccessibilityOpenBlock(activity, this)
                            negativeCallback = AccessibilityCloseBlock(this)
                        }.show(activity.supportFragmentManager, "A")
                    }
                } else {
                    // When the service is already on, only a toast is shown and pendingEvents is
                    // left unchanged.
                    ToastUtils.showToast(activity, R.string.accessibilty_is_opened)
                }
            }
            18 -> { // back press
                val activity = target as TutorialConnectActivity
                activity.onBackPressed()
            }
            19 -> { // open the tutorial video
                val activity = target as TutorialTransferActivity
                // Nothing is finished, so back returns to this tutorial.
                activity.startActivity(Intent(activity, TutorialVideoActivity::class.java))
            }
            else -> { // back press
                // Any value outside 0–19 ends up here and is cast to the video tutorial screen.
                val activity = target as TutorialVideoActivity
                activity.onBackPressed()
            }
        }
    }
}
