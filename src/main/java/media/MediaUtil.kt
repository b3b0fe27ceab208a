/*
 * Path check kept in a companion; it is case-sensitive, so "media/a.jpg" or a bare "Media" gives
 * false.
 */
package media

class MediaUtil {
    companion object {
        /** True for a path inside the messenger's Media folder, e.g. "Media/WhatsApp Images/a.jpg". */
        fun isMediaPath(path: String): Boolean = path.startsWith("Media/")
    }
}
