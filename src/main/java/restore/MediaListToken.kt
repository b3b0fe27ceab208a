/*
 * contentEquals compares lengths first, then reads both buffered streams byte by byte until a
 * difference or the shared end of file.
 */
package restore

import com.ellerix.watransfer.model.MediaModel
import com.google.gson.reflect.TypeToken
import java.io.File

/** Gson type of the converter's file map (AndroidToIosFileMap.json). */
class MediaListToken : TypeToken<MutableList<MediaModel>>()

/** True when both files exist with the same bytes. */
fun File.contentEquals(other: File): Boolean {
    if (!isFile || !other.isFile || length() != other.length()) return false
    inputStream().buffered().use { a ->
        other.inputStream().buffered().use { b ->
            while (true) {
                val x = a.read()
                if (x != b.read()) return false
                // Reached only when both streams hit -1 together, since equal lengths were already
                // checked.
                if (x == -1) return true
            }
        }
    }
}
