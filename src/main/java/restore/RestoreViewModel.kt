/*
 * Runs a restore as a fixed chain on Dispatchers.IO: a native conversion of msgstore.db, copying
 * each listed media file into the backup directory, creating a fresh Manifest.db, recording
 * entries through BackupLoader, and finally JniLoader.restoreMain for the device UDID. start is
 * the only entry point, and any throwable in the chain becomes result 1. Every progress value goes
 * through postProgress, which halves it, so the UI sees conversion as 0–5, media copying as 5–25
 * and completion as 100. Clearing the ViewModel deletes the whole restore root.
 */
package restore

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog.AppHolder
import com.google.gson.Gson
import com.ellerix.watransfer.model.MediaModel
import com.ellerix.watransfer.utils.BackupLoader
import com.ellerix.watransfer.utils.JniLoader
import config.RestorePaths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.FileLogger
import app.util.Logger
import media.MediaUtil
import okhttp3.internal.closeQuietly
import app.util.AnalyticsTracker
import util.BackupPaths
import util.FilesDirHolder
import util.UcSignEncoder
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean

class RestoreViewModel : ViewModel() {

    private val tag: String = "~Restore~"

    /**
     * Read only through isCancelled, which progressInvoker calls after each transferred media
     * item; nothing shown here sets it.
     */
    private val cancelled = AtomicBoolean(false)
    /**
     * Receives values already halved by postProgress, so observers see 0–100.
     */
    private val progressData by lazy { MutableLiveData<Int>() }
    val progress: LiveData<Int> = progressData
    /**
     * Starts true and is set false as the first step of start, so callers can tell whether this
     * instance has begun a restore.
     */
    val firstRun = AtomicBoolean(true)
    private val resultData by lazy { MutableLiveData<Int>() }
    /**
     * Assigned through getResultLiveData at construction, which forces the lazy resultData into
     * existence. Besides the KDoc's values, it holds 1 when any step of start throws.
     */
    val result: LiveData<Int> = getResultLiveData()

    override fun onCleared() {
        // GlobalScope is used so the deletion does not depend on viewModelScope, which is
        // cancelled as the ViewModel is cleared.
        GlobalScope.launch {
            val ok =
                withContext(Dispatchers.IO) {
                    // A null restoreRoot or any exception during deletion counts as failure; only
                    // the log line differs.
                    runCatching {
                        val restoreDir = RestorePaths.restoreRoot
                        if (restoreDir == null) {
                            false
                        } else {
                            File(restoreDir).deleteRecursively()
                        }
                    }.getOrDefault(false)
                }
            Logger.debug("Clear restore data ${if (ok) "success" else "failed"}!")
        }
    }

    // restore 恢复数据的过程
    private fun copyMedia(targetDir: String): List<MediaModel> {
        // The first step of the restore. The native conversion writes its output and
        // AndroidToIosFileMap.json. The map's media is then copied into targetDir as
        // targetDir/<first two chars of hash>/<hash>; for example, hash "ab12…" goes to
        // targetDir/ab/ab12…. It returns the parsed list, with copyState set to 0 on items not
        // placed. It throws when conversion fails or, on Android 11+, when the media tree can't be
        // reached.
        logDebug("start convert...")
        val res =
            JniLoader.startConvert(
                0,
                RestorePaths.msgStoreDir + "msgstore.db",
                BackupPaths.rootPath(),
                RestorePaths.outputDir,
                object : JniLoader.OnProgressListener {
                    // The conversion fills raw 0–10; e.g. progress 3 of total 6 gives 5, which
                    // postProgress halves to 2.
                    override fun OnProgressChange(progress: Double, total: Double) {
                        // 每次回调就是一个进度,0~10 进度
                        postProgress(((progress / total) * 10).toInt())
                    }
                },
            )
        logDebug("convert res: $res")
        // Any non-zero status skips all media handling and surfaces as "convert DB error(res)" in
        // start's catch.
        if (res == 0) {
            // process media copy
            val list = try {
                // An unreadable or malformed map is logged and treated like an empty one, so
                // copyMedia returns an empty list and start still continues.
                File(targetDir, "AndroidToIosFileMap.json").inputStream().bufferedReader()
                    .use { it.readText() }.let {
                    Gson().fromJson<MutableList<MediaModel>>(
                        it,
                        MediaListToken().type,
                    ).also { media -> logDebug("getMediaData: ${media.size}") }
                }
            } catch (e: Exception) {
                logFailure("Get media data error: $e")
                null
            }
            // With no entries, nothing is copied and no media-range progress is posted.
            if (list.isNullOrEmpty()) {
                return emptyList()
            }
            list.apply {
                val context = AppHolder.application
                // 10-50 为媒体拷贝进度，返回 true 时结束拷贝
                val progressInvoker: (Float) -> Boolean = { progress ->
                    postProgress(10 + (40 * progress).toInt())
                    isCancelled()
                }
                // From API 30 (Android 11) media is read through DocumentFile under a tree URI;
                // below that it is read with plain File paths.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // A tree URI saved under "uriTree" wins; an empty or missing value falls back
                    // to the built-in media tree URI.
                    val uri =
                        context.getSharedPreferences("DirPermission", Context.MODE_PRIVATE)
                            .getString("uriTree", "")
                            ?: ""
                    // Any unreadable root or missing child folder yields null here, which the next
                    // line turns into an exception.
                    val rootFile =
                        DocumentFile.fromTreeUri(
                            context,
                            Uri.parse(
                                uri.ifEmpty {
                                    "content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fmedia"
                                }
                            )
                        )
                            ?.takeIf { it.canRead() }
                            ?.findFile("com.whatsapp")
                            ?.findFile("WhatsApp")
                            ?.findFile("Media")
                    val mediaDir = rootFile ?: throw Exception("media folder can read")
                    forEachIndexed { index, mediaModel ->
                        var fileDocuments: DocumentFile? = null
                        var needTransfer = true
                        // Items with neither an_device_path nor local_path are skipped entirely:
                        // copyState is left as is and no progress is posted.
                        if (!TextUtils.isEmpty(mediaModel.an_device_path) || !TextUtils.isEmpty(
                                mediaModel.local_path
                            )
                        ) {
                            // An empty hash also skips the item with no copyState change.
                            val name = UcSignEncoder.calculateHash(mediaModel)
                            if (name.isNotEmpty()) {
                                val path = targetDir + "/" + name.substring(0, 2)
                                val targetFile = File(path, name)

                                if (!TextUtils.isEmpty(mediaModel.an_device_path)) {
                                    val mediaPath = mediaModel.an_device_path!!
                                    if (MediaUtil.isMediaPath(mediaPath)) {
                                        // The remainder is URI-encoded (slashes included) and
                                        // appended to the Media folder's URI string;
                                        // "Media/Images/a.jpg" appends the encoded
                                        // "/Images/a.jpg".
                                        val child = mediaPath.removePrefix("Media")
                                        fileDocuments = kotlin.runCatching {
                                            DocumentFile.fromSingleUri(
                                                AppHolder.application,
                                                Uri.parse(
                                                    mediaDir.uri.toString() + Uri.encode(child)
                                                )
                                            )
                                        }.getOrNull()
                                        //替换文件
                                        if (fileDocuments != null) {
                                            // Creates the parent folder and replaces any existing
                                            // target with an empty file before reading. If the
                                            // stream can't be opened, the item stays marked for
                                            // transfer and that empty file is left behind.
                                            with(targetFile) {
                                                parent?.let { File(it) }?.let { file ->
                                                    if (!file.exists()) file.mkdirs()
                                                }
                                                if (exists()) {
                                                    delete()
                                                }
                                                createNewFile()
                                                val desPath = this.path
                                                val inputStream = try {
                                                    context.contentResolver.openInputStream(
                                                        fileDocuments!!.uri
                                                    )
                                                } catch (e: Exception) {
                                                    return@with
                                                }
                                                try {
                                                    FileOutputStream(File(desPath)).use { dest ->
                                                        inputStream?.copyTo(dest)
                                                    }
                                                    // Set only after copyTo returns; a failed copy is
                                                    // swallowed and leaves the item marked for transfer.
                                                    needTransfer = false
                                                } catch (e: Exception) {
                                                } finally {
                                                    inputStream?.closeQuietly()
                                                }
                                            }
                                        }
                                        // A media path that couldn't be copied is marked 0 here,
                                        // before the local_path check below gets its chance.
                                        if (needTransfer) {
                                            mediaModel.copyState = 0
                                        }
                                    }
                                }
                                // Fallback when the media copy didn't happen: the item counts as
                                // transferred only if the local_path file exists and contentEquals
                                // holds against the target.
                                if (needTransfer) {
                                    if (!TextUtils.isEmpty(mediaModel.local_path)) {
                                        val file =
                                            File(
                                                mediaModel.local_path
                                            )
                                        if (!file.exists() || !file.contentEquals(targetFile)
                                        ) {
                                            mediaModel.copyState = 0
                                        } else {
                                            needTransfer = false
                                        }
                                    } else {
                                        mediaModel.copyState = 0
                                    }
                                }
                                // Returning here exits copyMedia with the list so far, and start
                                // carries on with the remaining steps.
                                if (!needTransfer && progressInvoker.invoke(index.toFloat() / size)) {
                                    return this
                                }
                            }
                        }
                    }

                } else {
                    val path = FilesDirHolder.filesDir().absolutePath
                    // Two levels above filesDir; for a filesDir of "/a/b/c/files" this gives
                    // "/a/b", which an_device_path is resolved against.
                    val rootPath: String? = File(File(path).parent!!).parent
                    forEachIndexed { index, mediaModel ->
                        var needTransfer = true
                        if (!TextUtils.isEmpty(mediaModel.an_device_path) || !TextUtils.isEmpty(
                                mediaModel.local_path
                            )
                        ) {
                            val name = UcSignEncoder.calculateHash(mediaModel)
                            if (!TextUtils.isEmpty(name)) {
                                // Empty when an_device_path is null or empty, otherwise rootPath
                                // joined to it.
                                val filePath =
                                    mediaModel.an_device_path?.let { mediaModel.an_device_path }
                                        .let { if (it == null || it.isEmpty()) "" else "$rootPath/${mediaModel.an_device_path}" }
                                val destPath = targetDir + "/" + name.substring(0, 2)
                                val targetFile = File(destPath, name)
                                Log.i(
                                    "TAG",
                                    "fileCopy: $filePath ${mediaModel.an_device_path}   ${mediaModel.local_path}"
                                )
                                // Only media paths are copied directly; everything else goes to
                                // the local_path comparison.
                                if (mediaModel.an_device_path != null && mediaModel.an_device_path!!.isNotEmpty() &&
                                    MediaUtil.isMediaPath(mediaModel.an_device_path!!)
                                ) {
                                    // Any exception from copyTo counts as not copied and marks
                                    // copyState 0.
                                    val copied = runCatching { File(filePath).copyTo(targetFile).exists() }.getOrDefault(false)
                                    if (copied) {
                                        needTransfer = false
                                    } else {
                                        mediaModel.copyState = 0
                                    }
                                } else {
                                    // With no local_path there is nothing to compare, so the item
                                    // is marked 0.
                                    if (mediaModel.local_path == null || mediaModel.local_path?.isEmpty() == true) {
                                        mediaModel.copyState = 0
                                    } else {
                                        val file =
                                            File(
                                                mediaModel.local_path
                                            )
                                        if (!file.exists() || !file.contentEquals(targetFile)
                                        ) {
                                            mediaModel.copyState = 0
                                        } else {
                                            needTransfer = false
                                        }
                                    }
                                }
                                if (!needTransfer && progressInvoker.invoke(index.toFloat() / size)) {
                                    return this
                                }
                            }
                        }
                    }
                }

            }
            return list
        } else {
            throw Exception("convert DB error($res)")
        }
    }

    // 创建指定的目录（不存在时）
    private fun getRestoreDir(name: String): String? {
        // restoreRoot is concatenated without a separator, so it must end with one for name to
        // become a child folder. The result is null only when an exception is thrown.
        return try {
            File(RestorePaths.restoreRoot + name).let {
                if (!it.exists()) it.mkdirs()
                it.absolutePath
            }
        } catch (e: Exception) {
            logFailure("getRestorePath error ${e.message}")
            null
        }
    }

    private fun logDebug(msg: String) {
        // Writes at error level to the log and also to the file log.
        Logger.e(tag, msg)
        FileLogger.write(tag, msg)
    }

    private fun logFailure(msg: String) {
        // Also reports msg to analytics under "reason_transfer", so every failure reaches all
        // three sinks.
        AnalyticsTracker.logValue("reason_transfer", msg)
        Logger.e(tag, msg)
        FileLogger.write(tag, msg)
    }

    private fun getResultLiveData(): LiveData<Int> {
        return resultData
    }

    /**
     * Runs the restore: conversion and media copy, Manifest.db, the backup edits, then the hand-over to the connected iPhone;
     * result 0 = success, -1 while running.
     */
    fun start() {
        firstRun.set(false)
        // setValue needs the main thread, so start must be called from it; the coroutine below
        // reports its result with postValue.
        resultData.value = -1
        viewModelScope.launch(Dispatchers.IO) {
            val code = try {
                // The order matters: copyMedia fills backupDir, createManifestDb must exist before
                // the BackupLoader edits, and restoreMain runs last on the finished directory.
                val backupDir = getRestoreDir("backup") ?: throw Exception("no restore folder")
                val media = copyMedia(backupDir)
                createManifestDb(backupDir)
                writeMediaToBackup(backupDir, media)
                val res = JniLoader.restoreMain(JniLoader.getDeviceUdid())
                if (res != 0) throw Exception("restore to device error($res)")
                // 200 is halved to the final 100.
                postProgress(200)
                0
            } catch (e: Throwable) {
                logFailure("restore error: $e")
                1
            }
            // Every run reports exactly one analytics event before the result is posted.
            reportTransfer(code == 0)
            resultData.postValue(code)
        }
    }

    fun isCancelled(): Boolean {
        return cancelled.get()
    }


    companion object {
        fun reportTransfer(success: Boolean) {
            // Build fields fall back to "" so the event always carries all three keys.
            val event = if (success) "transfer_success" else "transfer_fail"
            AnalyticsTracker.track(
                event,
                "Brand" to (Build.MANUFACTURER ?: ""),
                "Model" to (Build.MODEL ?: ""),
                "AndroidVersion" to (Build.VERSION.RELEASE ?: ""),
            )
        }

        fun writeMediaToBackup(
            backupDir: String,
            media: List<MediaModel>,
        ) {
            // A zero handle aborts silently: no entries, no ChatStorage.sqlite edit and no
            // prefixed copy.
            val handle = BackupLoader.open(backupDir)
            if (handle == 0L) {
                return
            }
            for (mediaModel in media) {
                val iosType = mediaModel.ios_type
                // Null or non-zero ios_type entries are recorded with the backupDir prefix and
                // mode 2, with no file check.
                if (iosType == null || iosType != 0) {
                    BackupLoader.execEdit(
                        handle,
                        mediaModel.ios_domain,
                        mediaModel.ios_device_path,
                        "$backupDir/",
                        2,
                    )
                    continue
                }
                // Type 0 entries need a hash and are recorded with mode 0 only when their file
                // exists under the same two-character layout copyMedia writes.
                val mediaSha1 = mediaModel.hash!!
                val targetPath = backupDir + "/" + mediaSha1.substring(0, 2) + "/" + mediaSha1
                if (File(targetPath).exists()) {
                    BackupLoader.beginEdit(handle)
                    BackupLoader.execEdit(
                        handle,
                        mediaModel.ios_domain,
                        mediaModel.ios_device_path,
                        targetPath,
                        0,
                    )
                }
            }
            // Always records ChatStorage.sqlite from the conversion root, then closes the edit
            // with endEdit(handle, 1) before closing the handle.
            BackupLoader.beginEdit(handle)
            BackupLoader.execEdit(
                handle,
                "AppDomainGroup-group.net.whatsapp.WhatsApp.shared",
                "ChatStorage.sqlite",
                BackupPaths.rootPath() + "/7c7fba66680ef796b916b067077cc246adacf01d",
                0,
            )
            BackupLoader.endEdit(handle, 1)
            BackupLoader.close(handle)
            val target =
                File(
                    BackupPaths.rootPath() + "/7c7fba66680ef796b916b067077cc246adacf01d",
                )
            val prefixedCopy =
                File(
                    BackupPaths.rootPath() + "/7c/7c7fba66680ef796b916b067077cc246adacf01d",
                )
            // 复制到按 hash 前缀分目录的位置，失败时忽略
            runCatching {
                // copyTo creates the "7c" parent but won't overwrite, so an existing copy from an
                // earlier run stays as it is.
                target.copyTo(prefixedCopy).exists()
            }
        }

        fun createManifestDb(dbDir: String) {
            // Deleting first makes every run start with empty tables; the IF NOT EXISTS clauses
            // then always create them.
            File(dbDir, "Manifest.db").delete()
            val db: SQLiteDatabase =
                SQLiteDatabase.openOrCreateDatabase("$dbDir/Manifest.db", null)
            db.use {
                db.run {
                    // Files holds one row per fileID, with indexes on domain, flags and
                    // relativePath.
                    execSQL(
                        "CREATE TABLE IF NOT EXISTS " +
                                "Files (fileID TEXT PRIMARY KEY, " +
                                "domain TEXT, " +
                                "relativePath TEXT, " +
                                "flags INTEGER, " +
                                "file BLOB);",
                    )
                    execSQL(
                        "CREATE TABLE IF NOT EXISTS Properties (\"key\" TEXT PRIMARY KEY, value BLOB);"
                    )
                    execSQL("CREATE INDEX IF NOT EXISTS FilesDomainIdx ON Files(domain);")
                    execSQL("CREATE INDEX IF NOT EXISTS FilesFlagsIdx ON Files(flags);")
                    execSQL("CREATE INDEX IF NOT EXISTS FilesRelativePathIdx ON Files(relativePath);")
                    enableWriteAheadLogging()
                    // Only user_version 2 and write-ahead logging are set here; no rows are
                    // inserted.
                    execSQL("PRAGMA user_version = 2;")
                    close()
                }
            }
        }

    }

    private fun postProgress(value: Int) {
        // Halves every value, so the 0–200 range the callers use becomes 0–100; e.g. 22 becomes
        // 11.
        progressData.postValue((value * 0.5).toInt())
    }

}
