/*
 * Finds the newest message-store backup on the phone and lists the stored backup history, and
 * reloads both on every resume. refresh runs the Room query and the folder scan together on the IO
 * dispatcher, then fills the adapter and the latest-backup texts on the main thread, setting
 * loading to true before and false after. requestAccess keeps a LatestBackupAction in
 * pendingAction while access is asked for. On Android 11 and up, accessLauncher's result runs and
 * clears it after AuthFilePermissionActivity; on older versions, onStoragePermissionResult does.
 * History rows open through DecryptActivity or are deleted, and each delete is followed by a
 * refresh.
 */
package com.ellerix.watransfer.ui.backup

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.backup.LatestBackupAction
import app.backup.WhatsAppFolder
import app.backup.ui.BackUpClickListener
import app.backup.ui.BackUpStateObserver
import app.dialog2.BackupConfirmDialog
import app.dialog2.ClickDispatcher
import app.dialog2.ClickHandler
import app.dialog2.ClickListener
import app.transfer.ui.BasePermissionActivity
import app.ui.adapter.BackupHistoryAdapter
import app.util.DateFormatUtil
import app.util.ToastUtils
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.ActivityBackListBinding
import com.ellerix.watransfer.data.source.local.db.AppDatabase
import com.ellerix.watransfer.data.source.local.db.entity.TransferHistoryEntity
import com.ellerix.watransfer.ui.homepage.AuthFilePermissionActivity
import com.ellerix.watransfer.ui.transfer.decrypt.DecryptActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.coroutines.resume

/**
 * WhatsApp backup page of the Android -> iPhone flow: back up now, the latest backup on this phone (restored after the folder
 * is readable), and the history of backups used before (Room), each of which can be opened or deleted.
 */
class BackUpListActivity : BasePermissionActivity<ActivityBackListBinding>(), BackupHistoryAdapter.OnHistoryActionListener {
    /**
     * Set to true while refresh loads and false after it; setUpContent observes it.
     */
    val loading = MutableLiveData<Boolean>()
    private val adapter by lazy { BackupHistoryAdapter(this).also { it.listener = this } }
    private val dao by lazy { AppDatabase.get(this).transferHistoryDao() }
    /**
     * Only one action is held, so a second requestAccess before the answer replaces the first. It
     * is cleared after every answer, so it runs at most once.
     */
    private var pendingAction: LatestBackupAction? = null
    /**
     * Handles the result of AuthFilePermissionActivity. The pending action runs only on RESULT_OK
     * and is dropped in both cases.
     */
    private val accessLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) pendingAction?.invoke()
        pendingAction = null
    }

    override fun createBinding() = ActivityBackListBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener(ClickDispatcher(this, 3))
        binding.tvBackupNow.setOnClickListener(ClickHandler(this, 3))
        binding.clLatestBackup.setOnClickListener(ClickListener(this, 4))
        binding.clTips.setOnClickListener(BackUpClickListener(this, 0))
        binding.ivBackupTip.setOnClickListener(BackUpClickListener(this, 1))
        binding.rvBackupRecodes.layoutManager = LinearLayoutManager(this)
        binding.rvBackupRecodes.adapter = adapter
        loading.observe(this, BackUpStateObserver(this, 0))
    }

    /**
     * Reloading on every resume means the list and the latest backup are current after the user
     * returns from the access page or the import.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    /** Reloads the history rows and the latest backup. */
    fun refresh() = lifecycleScope.launch {
        loading.value = true
        // The Room query and the folder scan both touch storage, so they run together on IO. The
        // pair is unpacked back on the main thread, where the views are written.
        val (history, latest) = withContext(Dispatchers.IO) { dao.findHistory() to findLatestBackup() }
        adapter.setItems(history)
        // When no backup is found, the name shows back_up_empty and the size and time are blank.
        binding.tvLatestBackupContent.text = latest?.name ?: getString(R.string.back_up_empty)
        binding.tvLatestBackupSize.text = latest?.let { DateFormatUtil.formatSize(it.size) } ?: ""
        binding.tvLatestBackupTime.text = latest?.let { DateFormatUtil.dateFormat.format(Date(it.time)) } ?: ""
        loading.value = false
    }

    /** Newest message-store backup in the messenger's Databases folder, or null when none is readable. */
    fun findLatestBackup(): TransferHistoryEntity? {
        // Returns null when the messenger root is not available or has no Databases entry; refresh
        // then shows the empty latest backup.
        val databases = WhatsAppFolder.root(this)?.findFile("Databases") ?: return null
        // Only files whose name begins with msgstore count, and the newest by lastModified wins.
        // For example, of two such files modified at 100 and 200, the one at 200 is picked.
        val file = databases.listFiles().filter { it.isFile && it.name?.startsWith("msgstore") == true }.maxByOrNull { it.lastModified() }
            ?: return null
        // time and db_time both take the file's modification time, which is the key record uses to
        // find this backup's row. The non-null assertion holds because the startsWith filter
        // passes only files with a non-null name.
        return TransferHistoryEntity(name = file.name!!, path = file.uri.toString(), size = file.length(), time = file.lastModified(),
            db_time = file.lastModified())
    }

    /** Keeps [backup] in the history (one row per backup time) and returns the stored row. Call off the main thread. */
    fun record(backup: TransferHistoryEntity): TransferHistoryEntity {
        // An existing row with the same db_time is reused, so recording the same backup twice
        // leaves one row with a newer update_time.
        val row = (dao.findByDbTime(backup.db_time) ?: backup).also { it.update_time = System.currentTimeMillis() }
        // An id of 0 marks a row that is not stored yet: such a row is inserted, and any other row
        // is updated.
        if (row.id == 0L) dao.insertAll(row) else dao.update(row)
        // The row is read back so the caller gets the stored id; if the lookup finds nothing, row
        // is returned instead.
        return dao.findByDbTime(backup.db_time) ?: row
    }

    /** Opens the import of [backup] (phone number, then the message store), which leads on to the restore wizard. */
    fun openRestore(backup: TransferHistoryEntity) = DecryptActivity.start(this, backup.path)

    /** Runs [action] once the messenger's folder is readable, asking for access first when needed. */
    fun requestAccess(action: LatestBackupAction) {
        // From Android 11, access means a granted folder tree; before that, it means the storage
        // runtime permission.
        val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) WhatsAppFolder.hasTreePermission(this)
        else ToastUtils.isStoragePermissionGranted(this)
        // When access is already granted, the action runs at once and nothing is kept.
        if (granted) return action()
        pendingAction = action
        lifecycleScope.launch {
            // The dialog is awaited inside a coroutine. A no drops the pending action. A yes opens
            // AuthFilePermissionActivity on Android 11 and up, or else requests the runtime
            // permissions, whose answer arrives in onStoragePermissionResult.
            if (!confirm(R.string.tv_file_auth, R.string.tv_go_authorize)) pendingAction = null
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) accessLauncher.launch(Intent(this@BackUpListActivity, AuthFilePermissionActivity::class.java))
            else ActivityCompat.requestPermissions(this@BackUpListActivity,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), permissionRequestCode)
        }
    }

    /**
     * Receives the runtime permission answer. The pending action runs only when the permission is
     * granted and is dropped in both cases.
     */
    override fun onStoragePermissionResult(hasPermission: Boolean) {
        if (hasPermission) pendingAction?.invoke()
        pendingAction = null
    }

    /** Shows BackupConfirmDialog and answers whether the user said yes. */
    suspend fun confirm(@StringRes content: Int, @StringRes positive: Int): Boolean = suspendCancellableCoroutine { c ->
        BackupConfirmDialog().apply {
            contentRes = content
            positiveRes = positive
            // The coroutine resumes with true on the positive button and false on cancel. A second
            // resume of the same continuation throws, so at most one of the two callbacks may fire
            // per dialog.
            positiveCallback = { c.resume(true) }
            cancelCallback = { c.resume(false) }
        }.showInManager(supportFragmentManager)
    }

    override fun onItemClick(entity: TransferHistoryEntity) {
        openRestore(entity)
    }

    override fun onDeleteClick(entity: TransferHistoryEntity) {
        lifecycleScope.launch {
            // The row is deleted off the main thread; refresh then reloads the list in its own
            // coroutine.
            withContext(Dispatchers.IO) { dao.delete(entity) }
            refresh()
        }
    }
}
