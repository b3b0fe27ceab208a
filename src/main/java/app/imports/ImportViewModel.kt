/*
 * Copies a chosen backup into the restore's message store, checks it and drives the decrypt host's
 * pages. setStep(1) starts importAndParse on viewModelScope. importBackup runs on IO and answers
 * with a string resource or ENCRYPTED, then parse opens the copy read-only. The results land in
 * step, status and outcome on the main thread. A marker file next to the copy records the number
 * and source it came from, so repeating the same import skips the copy.
 */
package app.imports

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.transfer.ui.SingleEventLiveData
import app.util.Logger
import com.ellerix.waitransorgo.R
import config.RestorePaths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Activity-scoped state of the decrypt host (DecryptActivity). [step] is the page shown: 0 phone number, 1 import, 2 parse
 * failed, 3 try the desktop version (encrypted backup). [status] is the import result as a string-res code (success, existing,
 * decrypt_error; shown by EventObserver 1). [outcome] is the host's result: 2 = the message store is ready for the restore.
 */
class ImportViewModel(application: Application) : AndroidViewModel(application) {
    val step = MutableLiveData(0)
    val status = SingleEventLiveData<Int>()
    val outcome = MutableLiveData<Int>()
    var dataExists = false
    var countryCode = ""
    var phone = ""

    /** The WhatsApp backup to import: a content URI or a file path. */
    var backup: String? = null

    /**
     * Both paths are recomputed from RestorePaths.msgStoreDir on every access.
     */
    private val target get() = File(RestorePaths.msgStoreDir, "msgstore.db")
    private val marker get() = File(RestorePaths.msgStoreDir, "imported")

    /** Shows page [step]; page 1 (re)starts the import. */
    fun setStep(step: Int) {
        this.step.value = step
        if (step == 1) viewModelScope.launch { importAndParse() }
    }

    /** The imported copy is dropped and the backup imported again. */
    fun retry() {
        // The marker is deleted first, so a crash between the two deletes still forces a fresh
        // copy.
        marker.delete()
        target.delete()
        setStep(1)
    }

    private suspend fun importAndParse() {
        val result = withContext(Dispatchers.IO) {
            // Any exception, such as a URI that cannot be opened or a null input stream, is logged
            // and becomes decrypt_error.
            runCatching { importBackup() }.getOrElse { Logger.e("import failed: $it"); R.string.decrypt_error }
        }
        // ENCRYPTED is checked before status is set, so an encrypted backup moves to page 3
        // without a status event; -1 cannot match a resource id, since those are positive.
        if (result == ENCRYPTED) return setStep(3)
        status.value = result
        // existing and decrypt_error stop after the status is set; only a fresh copy is parsed,
        // and it then sets outcome 2 or shows page 2.
        if (result == R.string.success) {
            if (withContext(Dispatchers.IO) { parse() }) outcome.value = 2 else setStep(2)
        }
    }

    /** Copies the backup to the restore's message store; existing when this backup of this number is there already. */
    private fun importBackup(): Int {
        val source = backup ?: return R.string.decrypt_error
        val key = "+$countryCode $phone $source"
        // Example: countryCode 1, phone 555 and source /a/b give the key "+1 555 /a/b"; if the
        // marker holds that text and the copy exists, nothing is copied.
        if (target.exists() && marker.exists() && marker.readText() == key) return R.string.existing
        // The old marker goes before copying, so an interrupted copy is never taken as existing
        // later.
        marker.delete()
        target.parentFile?.mkdirs()
        // A string without a scheme, such as a plain path, becomes a file URI so that
        // contentResolver can open both kinds.
        val uri = Uri.parse(source).let { if (it.scheme == null) Uri.fromFile(File(source)) else it }
        getApplication<Application>().contentResolver.openInputStream(uri)!!.use { input ->
            target.outputStream().use { input.copyTo(it) }
        }
        // A plain SQLite file starts with the text "SQLite format 3"; any other start is treated
        // as encrypted, and the copy is removed.
        val header = ByteArray(15).also { bytes -> target.inputStream().use { it.read(bytes) } }
        if (String(header, Charsets.US_ASCII) != "SQLite format 3") {
            target.delete()
            return ENCRYPTED
        }
        // The marker is written only after the copy passes the header check.
        marker.writeText(key)
        return R.string.success
    }

    /** The copy opens as a WhatsApp message store (it has the messages table). */
    private fun parse(): Boolean = runCatching {
        // Counts tables named messages or message; a failure to open or query the file counts as
        // false.
        SQLiteDatabase.openDatabase(target.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name IN (?, ?)", arrayOf("messages", "message"))
                .use { it.moveToFirst() && it.getInt(0) > 0 }
        }
    }.getOrDefault(false)

    private companion object {
        const val ENCRYPTED = -1
    }
}
