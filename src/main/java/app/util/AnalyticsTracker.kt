/*
 * Sends events to the log at info level under one tag, with nothing else kept or sent.
 */
package app.util

import android.util.Log

/** Fire-and-forget analytics: each event is written to the log. */
object AnalyticsTracker {
    private const val TAG = "Analytics"

    fun track(event: String) {
        Log.i(TAG, event)
    }

    fun track(event: String, vararg params: Pair<String, String>) {
        // For example, track("open", "a" to "1", "b" to "2") logs "open {a=1, b=2}", and with no
        // pairs it logs "open {}".
        Log.i(TAG, event + params.joinToString(", ", " {", "}") { "${it.first}=${it.second}" })
    }

    fun logValue(key: String, value: String) = track(key, "value" to value)
}
