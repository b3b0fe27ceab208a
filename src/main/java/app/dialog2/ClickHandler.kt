/*
 * Runs a different screen action for each click, chosen by the integer kind fixed at construction,
 * and casts target to the type that action needs. Each branch reads state from its target (dialog
 * callbacks, view bindings, view models) and then invokes callbacks, starts activities, launches
 * coroutines on the target's lifecycle or view-model scope, or goes through
 * PaymentManager.gateAction. Kind and target must be paired correctly when the handler is built: a
 * mismatch only fails with ClassCastException when the click happens. Any kind outside 0–16 falls
 * into the last branch and is treated as the two-step tutorial screen.
 */
package app.dialog2

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.accessibility.AccessibilitySteps
import app.backup.ui.BackupNowTask
import app.home.HomeFragment
import app.payment.PaymentManager
import app.signup.SignInFragment
import app.signup.RegisterCoroutine
import app.signup.SignUpFragment
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.model.WAEvent
import com.ellerix.watransfer.ui.backup.BackUpListActivity
import com.ellerix.watransfer.ui.homepage.MainActivity
import com.ellerix.watransfer.ui.mine.AboutActivity
import com.ellerix.watransfer.ui.mine.FeedbackActivity
import com.ellerix.watransfer.ui.transfer.TransferActivity
import com.ellerix.watransfer.ui.transfer.TransferListActivity
import com.ellerix.watransfer.ui.tuorial.TutorialAccessibiltyActivity
import com.ellerix.watransfer.ui.tuorial.TutorialBackupActivity
import com.ellerix.watransfer.ui.tuorial.TutorialListActivity
import com.ellerix.watransfer.ui.tuorial.TutorialTwoStepActivity
import kotlinx.coroutines.launch
import transfer.TransferP2pAction
import app.transfer.TransferViewModel
import app.imports.ImportFragment
import parse.ParseFailFragment
import java.util.regex.Pattern
import app.utils.AccessibilityUtils
import app.util.AnalyticsTracker
import util.DigestUtils
import app.util.ToastUtils
import restore.TransFailFragment

/**
 * Shared click listener; [kind] selects the action performed on [target].
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Every branch begins with an unchecked cast of target, so each kind must be matched to the
     * type its branch casts to.
     */
    override fun onClick(view: View) {
        when (kind) {
            // The optional accept callback runs before the dialog is dismissed, so the callback
            // still sees the dialog while it is showing. The dialog is dismissed even when no
            // callback is set.
            0 -> {
                val dlg = target as AccessibilityDialog
                val acceptAction = dlg.positiveCallback
                if (acceptAction != null) {
                    acceptAction()
                }
                dlg.dismiss()
            }
            // Unlike kinds 0 and 2, this branch only invokes the bottom hint callback and leaves
            // the dialog open.
            1 -> {
                val dlg = target as CommonDialogFragment
                val bottomHintCallback = dlg.bottomHintCallback
                if (bottomHintCallback != null) {
                    bottomHintCallback()
                }
            }
            2 -> {
                val dlg = target as BackupConfirmDialog
                val acceptAction = dlg.positiveCallback
                if (acceptAction != null) {
                    acceptAction()
                }
                dlg.dismiss()
            }
            // Backup-now needs the accessibility service. When it is enabled, the shared step
            // queue is reset and filled before the backup task launches. Otherwise the user is
            // sent to the target app to back up by hand.
            3 -> {
                val activity = target as BackUpListActivity
                AnalyticsTracker.track("click_BackupNow_WABackup")
                val isEnabled: Boolean = AccessibilityUtils.isServiceEnabled(activity)
                if (isEnabled) {
                    val pendingEvents = AccessibilitySteps.pendingEvents
                    // The queue is cleared first so that leftover events from an earlier run can't
                    // come before this sequence. The order of the list is the order in which the
                    // steps will be consumed.
                    pendingEvents.clear()
                    pendingEvents.addAll(listOf(WAEvent.CLICK_SETTING_BUTTON, WAEvent.CLICK_TO_SETTING, WAEvent.CLICK_SETTING_CHAT, WAEvent.CLICK_CHAT_BACKUP, WAEvent.CLICK_BACKUP_BTN, WAEvent.BACK_TO_HOME_WHEN_BACKUP_DIALOG_DISMISS))
                }
                if (isEnabled) {
                    ToastUtils.showToast(activity, R.string.accessibilty_backup_text)
                    // The task is tied to the activity's lifecycle scope, so it is cancelled if
                    // the activity is destroyed. The return skips the manual fallback below.
                    activity.lifecycleScope.launch(block = BackupNowTask(activity))
                    return
                }

                // The message is read before the try block so the catch can show it without
                // touching resources again.
                val notInstalledText = activity.resources.getString(R.string.whatsapp_not_install)
                // Any exception from resolving or starting the launch intent is reported with the
                // same not-installed message.
                try {
                    val intent = activity.packageManager.getLaunchIntentForPackage("com.whatsapp")
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    ToastUtils.showToast(notInstalledText)
                }
            }
            4 -> {
                val fragment = target as HomeFragment
                // The transfer is not started here. PaymentManager decides whether it may go
                // ahead, and passes no follow-up action.
                PaymentManager.gateAction(fragment.requireActivity(), "TRANSFER", null)
                AnalyticsTracker.track("click_AndroidtoiOS_homepage")
            }
            5 -> {
                val fragment = target as SignInFragment
                fragment.startActivity(Intent(fragment.activity, MainActivity::class.java))
                // The sign-in screen's activity is finished after MainActivity starts, so Back
                // doesn't return to it. Nothing happens if the fragment is already detached.
                fragment.activity?.finish()
            }
            // The sign-up fields are checked in order: email, password length, password
            // characters, confirmation, first name, last name. The first failure focuses that
            // field, shows a toast, and stops. Registration only launches once every check passes.
            6 -> {
                val fragment = target as SignUpFragment
                var email: String?
                val accountText = fragment.binding.edtAccount.text.toString()
                email = accountText
                if (TextUtils.isEmpty(email)) {
                    val edtAccount = fragment.binding.edtAccount
                    fragment.focusAndSelect(edtAccount)
                    val ctx = fragment.requireContext()
                    ToastUtils.showToast(ctx, "Email Address can not be empty!")
                    // Setting email to null is the failure signal that the check on it below
                    // relies on.
                    email = null
                } else {
                    val emailPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$"
                    val matcher = Pattern.compile(emailPattern).matcher(email as CharSequence)
                    if (TextUtils.isEmpty(email as CharSequence) || !matcher.matches()) {
                        val edtAccount = fragment.binding.edtAccount
                        fragment.focusAndSelect(edtAccount)
                        val ctx = fragment.requireContext()
                        ToastUtils.showToast(ctx, "Please fill in the correct email address!")
                        email = null
                    }
                }
                if (email != null) {
                    // Length is counted in UTF-16 chars and must be 6–16 inclusive. So "abc12" (5)
                    // is rejected and "abcdef" (6) is accepted.
                    val pwdText = fragment.binding.edtPwd.text.toString()
                    var pwd: String?
                    if (pwdText.length < 6 || pwdText.length > 16) {
                        val edtPwd = fragment.binding.edtPwd
                        fragment.focusAndSelect(edtPwd)
                        val ctx = fragment.requireContext()
                        ToastUtils.showToast(ctx, "The password length must be 6-16 characters!")
                        pwd = null
                    } else {
                        // only printable ASCII characters are accepted
                        var validChars = true
                        var index = 0
                        while (index < pwdText.length) {
                            val ch = pwdText[index]
                            // Only codes 32–126 pass, which includes the space. An accented "é"
                            // (233) or a tab (9) rejects the password.
                            if (ch.toInt() >= 32 && ch.toInt() < 127) {
                                ++index
                                continue
                            }

                            val edtPwd = fragment.binding.edtPwd
                            fragment.focusAndSelect(edtPwd)
                            val ctx = fragment.requireContext()
                            ToastUtils.showToast(ctx, "The password only contains alphabets, numbers and special characters!")
                            validChars = false
                            break
                        }
                        if (validChars) {
                            // Only this digest, not the plain text, is passed on to registration
                            // as pwd.
                            val pwdBytes = pwdText.toByteArray(Charsets.UTF_8)
                            pwd = DigestUtils.digest(pwdBytes, "MD5")
                        } else {
                            pwd = null
                        }
                        if (pwd != null) {
                            val passwordsMatch: Boolean
                            // The confirmation is compared against the raw text of the password
                            // field, not against the digest.
                            if (fragment.binding.edtPwd.text.toString() != fragment.binding.edtConfirmPwd.text.toString()) {
                                val edtConfirm = fragment.binding.edtConfirmPwd
                                fragment.focusAndSelect(edtConfirm)
                                val ctx = fragment.requireContext()
                                ToastUtils.showToast(ctx, "The passwords entered twice do not match, please re-enter")
                                passwordsMatch = false
                            } else {
                                passwordsMatch = true
                            }
                            if (passwordsMatch) {
                                // The names are checked only for emptiness. A name of spaces only
                                // still passes.
                                val first = fragment.binding.edtFirstName.text.toString()
                                if (first.isEmpty()) {
                                    val edtFirst = fragment.binding.edtFirstName
                                    fragment.focusAndSelect(edtFirst)
                                    val ctx = fragment.requireContext()
                                    ToastUtils.showToast(ctx, "First Name cannot be empty!")
                                } else {
                                    val last = fragment.binding.edtLastName.text.toString()
                                    if (last.isEmpty()) {
                                        val edtLast = fragment.binding.edtLastName
                                        fragment.focusAndSelect(edtLast)
                                        val ctx = fragment.requireContext()
                                        ToastUtils.showToast(ctx, "Last Name cannot be empty!")
                                    } else {
                                        val viewModel = fragment.viewModel
                                        // Registration runs in the view model's scope, so it
                                        // survives this click and the fragment's view. It receives
                                        // the checked email, the digest and both names.
                                        viewModel.viewModelScope.launch(block = RegisterCoroutine(viewModel, email, pwd, first, last))
                                    }
                                }
                            }
                        }
                    }
                }
            }
            7 -> {
                val activity = target as AboutActivity
                ToastUtils.openUrl(
                    activity, "https://www.vendor.example/company/terms-conditions/"
                )
            }
            8 -> {
                (target as FeedbackActivity).onBackPressed()
            }
            9 -> {
                val activity = target as TransferActivity
                val binding = activity.binding
                // The popup is shown below the anchor view with no offset and aligned to its start
                // edge.
                activity.popupWindow.showAsDropDown(binding.includeAnchor.anchorView, 0, 0, Gravity.BOTTOM or Gravity.START)
            }
            10 -> {
                val activity = target as TransferListActivity
                AnalyticsTracker.track("click_ii_transfer")
                // The P2P transfer action is handed to the payment gate, which decides whether to
                // run it.
                PaymentManager.gateAction(activity, "TRANSFER_P2P", TransferP2pAction(activity))
            }
            11 -> {
                val fragment = target as ParseFailFragment
                // The fragment's view state is reset before the view model retries, and the click
                // is tracked after that.
                fragment.reset()
                fragment.viewModel.retry()
                AnalyticsTracker.track("click_tryAgain_parseFail")
            }
            // Moves the import flow to step 1.
            12 -> {
                (target as ImportFragment).viewModel.setStep(1)
            }
            13 -> {
                val fragment = target as TransFailFragment
                // Opens MainActivity from the failure screen without finishing the current
                // activity.
                fragment.startActivity(Intent(fragment.requireActivity(), MainActivity::class.java))
                AnalyticsTracker.track("click_Qiut_transFail")
            }
            // Sets the transfer flow's step to 4. The return ends onClick just as a normal branch
            // exit would.
            14 -> {
                (target as TransferViewModel).setStep(4)
                return
            }
            15 -> {
                // Both tutorial branches open the accessibility tutorial and log the same
                // analytics event.
                val activity = target as TutorialBackupActivity
                activity.startActivity(Intent(activity, TutorialAccessibiltyActivity::class.java))
                AnalyticsTracker.track("click_accessibilitypop_WABackup")
            }
            16 -> {
                (target as TutorialListActivity).onBackPressed()
            }
            else -> {
                // Any unlisted kind ends up here, so a wrong kind surfaces as a
                // ClassCastException.
                val activity = target as TutorialTwoStepActivity
                activity.startActivity(Intent(activity, TutorialAccessibiltyActivity::class.java))
                AnalyticsTracker.track("click_accessibilitypop_WABackup")
            }
        }
    }
}
