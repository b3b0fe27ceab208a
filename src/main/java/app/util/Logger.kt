/*
 * Thin wrappers over android.util.Log. All except the two-argument error use one fixed tag.
 */
package app.util

import android.util.Log

object Logger {
    private const val TAG = "WATransfer"

    fun debug(msg: String) {
        Log.d(TAG, msg)
    }

    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    fun e(msg: String) = e(TAG, msg)

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
