/*
 * Loads the native library "MFLog" once, when the companion is first used, and exposes its native
 * functions through the shared instance.
 */
package com.ellerix.loader

class JniLog {
    companion object {
        @JvmField
        val instance = JniLog()

        init {
            System.loadLibrary("MFLog")
        }
    }
    external fun startlog(path: String, str2: String, p2: Int): String
    external fun log(str1: String, str2: String): String
    external fun endlog(epath: String, keypath: String, outpath: String): Int
    external fun loge(cc: String, phone: String, s1: String, s2: String): Int
}
