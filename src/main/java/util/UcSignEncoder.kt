/*
 * Encodes text as single-line Base64 of its UTF-8 bytes. It also derives a media item's backup
 * file name by hashing its domain and device path with SHA-1 through DigestUtils, giving 40
 * lower-case hex characters.
 */
package util

import android.util.Base64
import com.ellerix.watransfer.model.MediaModel

object UcSignEncoder {
    /** Base64 (no wrap) of the UTF-8 text: the transport form of the "uc_signal"/"uc_data" JSON. */
    fun encode(text: String): String = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    /** File name of a media item in an iOS-style backup: SHA-1 hex of "domain-path". */
    fun calculateHash(media: MediaModel): String =
        DigestUtils.digest("${media.ios_domain}-${media.ios_device_path}".toByteArray(Charsets.UTF_8), "SHA-1")
}
