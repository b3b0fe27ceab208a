/*
 * Both methods lock the object, so a read never sees half an append; write swallows any IO
 * failure, so logging never throws into the caller.
 */
package log

import app.dialog.AppHolder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Appends log lines to a file in the app's files folder (sent along with feedback on request). */
object FileLogger {
    val file: File get() = File(AppHolder.application.filesDir, "app.log")

    @Synchronized
    fun write(tag: String, msg: String) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
        runCatching { file.appendText("$time $tag: $msg\n") }
    }

    /** The log's text, or null when nothing was written. */
    @Synchronized
    fun read(): String? = file.takeIf { it.exists() }?.readText()
}
