/*
 * Routes clicks from many screens through one View.OnClickListener, where kind picks the action
 * and onClick casts target to the type that action expects. The actions close dialogs after
 * running their callbacks, post page values to view models, start activities and launch coroutines
 * in lifecycle or view model scopes. One action validates feedback input before it submits
 * anything. Several branches also send an analytics event. If a kind is paired with a target of
 * the wrong type, the cast throws ClassCastException at click time.
 */
package app.dialog2

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.signup.SignUpFragment
import app.backup.LatestBackupAction
import app.imports.ImportFragment
import app.phone.PhoneNumberFragment
import app.feedback.FeedbackSubmitTask
import app.home.HomeFragment
import app.home.BackupSheetOpener
import app.viewmodel.FragmentViewModel
import app.payment.PaymentManager
import restore.RestoreHintFragment
import app.restore.RestoreHintTask
import app.util.AnalyticsTracker
import app.util.ToastUtils
import com.ellerix.watransfer.ui.backup.BackUpListActivity
import com.ellerix.watransfer.ui.mine.AccountActivity
import com.ellerix.watransfer.ui.mine.FeedbackActivity
import com.ellerix.watransfer.ui.transfer.TransferActivity
import com.ellerix.watransfer.ui.transfer.decrypt.CountrySelectActivity
import com.ellerix.watransfer.ui.tuorial.TutorialAccessibiltyActivity
import com.ellerix.watransfer.ui.tuorial.TutorialBackupActivity
import com.ellerix.watransfer.ui.tuorial.TutorialTransferActivity
import com.ellerix.watransfer.ui.tuorial.TutorialTwoStepActivity
import java.util.regex.Pattern
import kotlinx.coroutines.launch

/**
 * Shared click listener; [kind] selects which screen's action runs on [target].
 */
class ClickListener(
  val target: Any,
  val kind: Int
) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        val dialog = target as AccessibilityDialog
        dialog.negativeCallback?.invoke()
        dialog.dismiss()
      }
      1 -> {
        val dialog = target as CommonDialogFragment
        // positiveCallback receives the dialog and returns a Boolean, and a false result keeps the
        // dialog open.
        val listener = dialog.positiveCallback
        // Without a listener, or when it returns true, the dialog closes
        if (listener == null || listener(dialog)) {
          dialog.dismiss()
        }
      }
      2 -> {
        val dialog = target as AddMoreDialog
        val scope = dialog.lifecycleScope
        val block = AddMoreLaunchTask(dialog, null)
        // launchWhenStarted runs the block only while the dialog's lifecycle is at least STARTED
        // and suspends it at other times.
        scope.launchWhenStarted(block)
      }
      3 -> {
        val dialog = target as BackupConfirmDialog
        dialog.cancelCallback?.invoke()
        dialog.dismiss()
      }
      4 -> {
        val activity = target as BackUpListActivity
        AnalyticsTracker.track("click_LatestBackup_WABackup")
        activity.requestAccess(LatestBackupAction(activity))
      }
      5 -> {
        val fragment = target as HomeFragment
        val activity = fragment.requireActivity()
        // Opening the backup sheet is handed to PaymentManager.gateAction under the "BACKUP" key
        // instead of being run directly.
        PaymentManager.gateAction(activity, "BACKUP", BackupSheetOpener(fragment))
        AnalyticsTracker.track("click_backup_homepage")
      }
      6 -> {
        val viewModel = target as FragmentViewModel
        // postValue delivers the value on the main thread later, so observers do not see 2 during
        // this call.
        viewModel.pageEvent.postValue(2)
        AnalyticsTracker.track("click_update_lMine")
      }
      7 -> {
        val fragment = target as SignUpFragment
        fragment.viewModel.currentPage.postValue(0)
      }
      8 -> (target as AccountActivity).onBackPressed()
      9 -> {
        val activity = target as FeedbackActivity
        // Focus is cleared on both fields first, so a later requestFocus lands only on the field
        // that failed.
        activity.binding.etEmail.clearFocus()
        activity.binding.etContent.clearFocus()
        val email = activity.binding.etEmail.text?.toString()?.trim()
        // An email that is null, or empty after trimming, falls through to the invalid-email toast
        // at the end of this branch.
        if (!email.isNullOrEmpty()) {
          if (!TextUtils.isEmpty(email) &&
            Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")
              .matcher(email).matches()
          ) {
            val content = activity.binding.etContent.text?.toString()
            // The content is not trimmed, so text made only of whitespace passes this check.
            if (content.isNullOrEmpty()) {
              ToastUtils.showToast(activity, "Content cannot be empty\uff01")
              activity.binding.etContent.requestFocus()
              activity.binding.etContent.isSelected = true
              return
            }
            val viewModel = activity.viewModel
            val checked = activity.binding.cbUploadLog.isChecked
            // The checkbox state, the content and the trimmed email are read now and passed to
            // FeedbackSubmitTask, which runs in the view model's scope rather than the activity's.
            viewModel.viewModelScope.launch(block = FeedbackSubmitTask(viewModel, checked, content, email))
            // Returning here skips the invalid-email toast below.
            return
          }
        }
        ToastUtils.showToast(activity, "Please fill in the correct email address!")
        activity.binding.etEmail.requestFocus()
        activity.binding.etEmail.isSelected = true
      }
      10 -> {
        val activity = target as TransferActivity
        activity.startActivity(Intent(activity, FeedbackActivity::class.java))
        activity.popupWindow.dismiss()
        activity.updateState(0)
      }
      11 -> (target as CountrySelectActivity).onBackPressed()
      12 -> {
        val fragment = target as PhoneNumberFragment
        // Request code 16 lets this fragment's onActivityResult tell the country selection result
        // apart from other results.
        fragment.startActivityForResult(Intent(fragment.requireContext(), CountrySelectActivity::class.java), 16)
        AnalyticsTracker.track("click_country_WALogin")
      }
      13 -> (target as ImportFragment).viewModel.setStep(1)
      14 -> {
        val fragment = target as RestoreHintFragment
        fragment.lifecycleScope.launch(block = RestoreHintTask(fragment))
      }
      15 -> (target as TutorialAccessibiltyActivity).onBackPressed()
      16 -> (target as TutorialBackupActivity).onBackPressed()
      // Every kind not matched above, including negative values and values over 17, falls to the
      // final branch and is cast to TutorialTwoStepActivity.
      17 -> (target as TutorialTransferActivity).onBackPressed()
      else -> (target as TutorialTwoStepActivity).onBackPressed()
    }
  }
}
