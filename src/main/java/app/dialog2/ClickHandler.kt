package app.dialog2

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.accessibility.SettingsPageWatcher
import app.backup.ui.BackupCoroutine
import app.home.HomeFragment
import app.payment.PaymentManager
import app.signup.RedirectFragment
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
import transfer.P2PTransferListener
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
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dlg = target as AccessibilityDialog
                val acceptAction = dlg.positiveCallback
                if (acceptAction != null) {
                    acceptAction()
                }
                dlg.dismiss()
            }
            1 -> {
                val dlg = target as CommonDialogFragment
                val cancel = dlg.dismissCallback
                if (cancel != null) {
                    cancel()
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
            3 -> {
                val vHolder = target as BackUpListActivity
                AnalyticsTracker.track("click_BackupNow_WABackup")
                val isEnabled: Boolean = AccessibilityUtils.isServiceEnabled(vHolder)
                if (isEnabled) {
                    val pendingEvents = SettingsPageWatcher.pendingEvents
                    pendingEvents.clear()
                    pendingEvents.addAll(listOf(WAEvent.CLICK_SETTING_BUTTON, WAEvent.CLICK_TO_SETTING, WAEvent.CLICK_SETTING_CHAT, WAEvent.CLICK_CHAT_BACKUP, WAEvent.CLICK_BACKUP_BTN, WAEvent.BACK_TO_HOME_WHEN_BACKUP_DIALOG_DISMISS))
                }
                if (isEnabled) {
                    ToastUtils.showToast(vHolder, R.string.accessibilty_backup_text)
                    vHolder.lifecycleScope.launch(block = BackupCoroutine(vHolder, null))
                    return
                }

                val tvInfo = vHolder.getResources().getString(R.string.whatsapp_not_install)
                try {
                    val intent = vHolder.getPackageManager().getLaunchIntentForPackage("com.whatsapp")
                    vHolder.startActivity(intent)
                } catch (e: Exception) {
                    ToastUtils.showToast(tvInfo)
                }
            }
            4 -> {
                val fragshome = target as HomeFragment
                PaymentManager.gateAction(fragshome.requireActivity(), "TRANSFER", null)
                AnalyticsTracker.track("click_AndroidtoiOS_homepage")
            }
            5 -> {
                val respIntent = target as RedirectFragment
                respIntent.startActivity(Intent(respIntent.activity, MainActivity::class.java))
                respIntent.activity?.finish()
            }
            6 -> {
                val hostActivity = target as SignUpFragment
                var email: String?
                val accountText = hostActivity.binding.edtAccount.text.toString()
                email = accountText
                if (TextUtils.isEmpty(email)) {
                    val edtAccount = hostActivity.binding.edtAccount
                    hostActivity.focusAndSelect(edtAccount)
                    var ctx = hostActivity.requireContext()
                    ToastUtils.showToast(ctx, "Email Address can not be empty!")
                    email = null
                } else {
                    val email_check = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$"
                    val matcher = Pattern.compile(email_check).matcher(email as CharSequence)
                    if (TextUtils.isEmpty(email as CharSequence) || !matcher.matches()) {
                        val access = hostActivity.binding.edtAccount
                        hostActivity.focusAndSelect(access)
                        var ctx = hostActivity.requireContext()
                        ToastUtils.showToast(ctx, "Please fill in the correct email address!")
                        email = null
                    }
                }
                if (email != null) {
                    val pwdText = hostActivity.binding.edtPwd.text.toString()
                    var pwd: String?
                    if (pwdText.length < 6 || pwdText.length > 16) {
                        val ed = hostActivity.binding.edtPwd
                        hostActivity.focusAndSelect(ed)
                        var ctx = hostActivity.requireContext()
                        ToastUtils.showToast(ctx, "The password length must be 6-16 characters!")
                        pwd = null
                    } else {
                        // only printable ASCII characters are accepted
                        var validChars = true
                        var index = 0
                        while (index < pwdText.length) {
                            val ch = pwdText[index]
                            if (ch.toInt() >= 32 && ch.toInt() < 127) {
                                ++index
                                continue
                            }

                            val edtPwd = hostActivity.binding.edtPwd
                            hostActivity.focusAndSelect(edtPwd)
                            var ctx = hostActivity.requireContext()
                            ToastUtils.showToast(ctx, "The password only contains alphabets, numbers and special characters!")
                            validChars = false
                            break
                        }
                        if (validChars) {
                            val enc = pwdText.toByteArray(Charsets.UTF_8)
                            pwd = DigestUtils.digest(enc, "MD5")
                        } else {
                            pwd = null
                        }
                        if (pwd != null) {
                            val cond: Boolean
                            if (hostActivity.binding.edtPwd.text.toString() != hostActivity.binding.edtConfirmPwd.text.toString()) {
                                val edtConfirm = hostActivity.binding.edtConfirmPwd
                                hostActivity.focusAndSelect(edtConfirm)
                                var ctx = hostActivity.requireContext()
                                ToastUtils.showToast(ctx, "The passwords entered twice do not match, please re-enter")
                                cond = false
                            } else {
                                cond = true
                            }
                            if (cond) {
                                val first = hostActivity.binding.edtFirstName.text.toString()
                                if (first.isEmpty()) {
                                    val edtFirst = hostActivity.binding.edtFirstName
                                    hostActivity.focusAndSelect(edtFirst)
                                    var ctx = hostActivity.requireContext()
                                    ToastUtils.showToast(ctx, "First Name cannot be empty!")
                                } else {
                                    val last = hostActivity.binding.edtLastName.text.toString()
                                    if (last.isEmpty()) {
                                        val edtLast = hostActivity.binding.edtLastName
                                        hostActivity.focusAndSelect(edtLast)
                                        var ctx = hostActivity.requireContext()
                                        ToastUtils.showToast(ctx, "Last Name cannot be empty!")
                                    } else {
                                        val account = email
                                        val password = pwd
                                        val ctx = hostActivity.viewModel
                                        ctx.viewModelScope.launch(block = RegisterCoroutine(ctx, account, password, first, last, null))
                                    }
                                }
                            }
                        }
                    }
                }
            }
            7 -> {
                val respRedirect = target as AboutActivity
                ToastUtils.openUrl(
                    respRedirect, "https://www.vendor.example/company/terms-conditions/"
                )
            }
            8 -> {
                (target as FeedbackActivity).onBackPressed()
            }
            9 -> {
                val hostActivity = target as TransferActivity
                val binding = hostActivity.binding
                hostActivity.popupWindow.showAsDropDown(binding.includeAnchor.anchorView, 0, 0, 8388691)
            }
            10 -> {
                val vHolder = target as TransferListActivity
                AnalyticsTracker.track("click_ii_transfer")
                val listener = P2PTransferListener(vHolder)
                PaymentManager.gateAction(vHolder, "TRANSFER_P2P", listener)
            }
            11 -> {
                val respParseFail = target as ParseFailFragment
                respParseFail.reset()
                respParseFail.viewModel.retry()
                AnalyticsTracker.track("click_tryAgain_parseFail")
            }
            12 -> {
                (target as ImportFragment).viewModel.setStep(1)
            }
            13 -> {
                val hostActivity = target as TransFailFragment
                hostActivity.startActivity(Intent(hostActivity.requireActivity(), MainActivity::class.java))
                AnalyticsTracker.track("click_Qiut_transFail")
            }
            14 -> {
                (target as TransferViewModel).setStep(4)
                return
            }
            15 -> {
                val respIntent = target as TutorialBackupActivity
                respIntent.startActivity(Intent(respIntent, TutorialAccessibiltyActivity::class.java))
                AnalyticsTracker.track("click_accessibilitypop_WABackup")
            }
            16 -> {
                (target as TutorialListActivity).onBackPressed()
            }
            else -> {
                val respIntent = target as TutorialTwoStepActivity
                respIntent.startActivity(Intent(respIntent, TutorialAccessibiltyActivity::class.java))
                AnalyticsTracker.track("click_accessibilitypop_WABackup")
            }
        }
    }
}
