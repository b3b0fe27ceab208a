/*
 * Hashes bytes with the named MessageDigest algorithm and renders each byte as two lower-case hex
 * digits, so MD5 gives 32 characters.
 */
package util

import java.security.MessageDigest

object DigestUtils {
    /** Lower-case hex MD5 of the UTF-8 text. */
    fun digest(text: String): String = digest(text.toByteArray(Charsets.UTF_8), "MD5")

    /**
     * An unknown algorithm name makes getInstance throw NoSuchAlgorithmException.
     */
    fun digest(bytes: ByteArray, algorithm: String): String =
        MessageDigest.getInstance(algorithm).digest(bytes).joinToString("") { "%02x".format(it) }
}
