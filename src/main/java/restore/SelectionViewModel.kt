/*
 * Maps each media type to a subfolder name under Media and exposes one LiveData count per type,
 * filled by loadCounts through postValue so it can run off the main thread.
 */
package restore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.documentfile.provider.DocumentFile
import app.backup.WhatsAppFolder
import app.dialog.AppHolder
import com.ellerix.watransfer.model.FileType

/** Number of files per media kind in the messenger's Media folder, for the selection page. */
class SelectionViewModel : ViewModel() {
    private val folders = mapOf(
        FileType.WHATSAPP_GIF to "WhatsApp Animated Gifs", FileType.WHATSAPP_IMAGES to "WhatsApp Images",
        FileType.WHATSAPP_NOTES to "WhatsApp Voice Notes", FileType.WHATSAPP_DOCUMENT to "WhatsApp Documents",
        FileType.WHATSAPP_STICKER to "WhatsApp Stickers", FileType.WHATSAPP_VIDEO to "WhatsApp Video",
        FileType.WHATSAPP_AUDIO to "WhatsApp Audio",
    )
    private val countData = folders.keys.associateWith { MutableLiveData<Int>() }
    /**
     * Read-only view of the same map, so observers cannot post counts.
     */
    val counts: Map<FileType, LiveData<Int>> = countData

    /** Counts off the main thread; a kind whose folder is missing or unreadable counts 0. */
    fun loadCounts() {
        val media = WhatsAppFolder.root(AppHolder.application)?.findFile("Media")
        folders.forEach { (type, name) -> countData[type]?.postValue(media?.findFile(name)?.let(::countFiles) ?: 0) }
    }

    /**
     * Recurses into subfolders and skips dot-named files, e.g. 3 images, a .nomedia file and a
     * subfolder with 2 files count 5.
     */
    private fun countFiles(dir: DocumentFile): Int =
        dir.listFiles().sumOf { if (it.isDirectory) countFiles(it) else if (it.name?.startsWith(".") == true) 0 else 1 }
}
