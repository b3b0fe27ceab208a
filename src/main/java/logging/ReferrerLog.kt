/*
 * Each call checks Log.isLoggable first, so messages appear only when the tag's level allows; by
 * default warnings pass but verbose lines do not.
 */
package logging

import android.util.Log

/** Logging of the install-referrer client (as InstallReferrerCommons), tag "InstallReferrerClient". */
object ReferrerLog {
    private const val TAG = "InstallReferrerClient"

    fun logVerbose(message: String) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) Log.v(TAG, message)
    }

    fun logWarn(message: String) {
        if (Log.isLoggable(TAG, Log.WARN)) Log.w(TAG, message)
    }
}
