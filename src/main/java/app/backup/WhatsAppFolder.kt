/*
 * Finds the messenger's data folder as a DocumentFile, with the method depending on the Android
 * version: from API 30 it goes through the tree URI saved under DirPermission/uriTree, and before
 * that it looks directly on external storage.
 */
package app.backup

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.documentfile.provider.DocumentFile
import java.io.File

/** The messenger's folder ("…/Android/media/com.whatsapp/WhatsApp"): through the stored tree permission from API 30, as a file before. */
object WhatsAppFolder {
    fun hasTreePermission(context: Context): Boolean =
        !context.getSharedPreferences("DirPermission", Context.MODE_PRIVATE).getString("uriTree", null).isNullOrEmpty()

    fun root(context: Context): DocumentFile? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val uri = context.getSharedPreferences("DirPermission", Context.MODE_PRIVATE).getString("uriTree", null) ?: return null
            // The stored tree must be the parent of the two nested folders looked up here; a
            // malformed URI or a failed lookup gives null instead of throwing.
            return runCatching { DocumentFile.fromTreeUri(context, Uri.parse(uri))?.findFile("com.whatsapp")?.findFile("WhatsApp") }.getOrNull()
        }
        val external = Environment.getExternalStorageDirectory()
        // Tries the media location first and falls back to the top-level folder; only an existing
        // directory qualifies, otherwise the result is null.
        return listOf(File(external, "Android/media/com.whatsapp/WhatsApp"), File(external, "WhatsApp"))
            .firstOrNull { it.isDirectory }?.let { DocumentFile.fromFile(it) }
    }
}
