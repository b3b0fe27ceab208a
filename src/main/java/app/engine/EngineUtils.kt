/*
 * Small helpers for error logging, checking a mode value, linear remapping of a float and naming
 * numeric stages.
 */
package app.engine

import android.util.Log

fun Iterable<Any?>.iteratorOf(name: String, label: Any?.() -> Boolean, name2: String): Iterator<Any?> {
    return iterator()
}

fun logError(message: String, exception: Exception, tag: String) {
    Log.e(tag, message + exception)
}

/**
 * Returns 1 or 2 unchanged. Any other value throws NullPointerException.
 */
fun checkMode(mode: Int): Int {
    return when (mode) {
        1 -> 1
        2 -> 2
        else -> throw NullPointerException()
    }
}

/**
 * Example: 5f.interpolate(2f, 3f, 10f) = (5 - 2) * 3 + 10 = 19.
 */
fun Float.interpolate(fromMin: Float, factor: Float, toMin: Float): Float {
    return (this - fromMin) * factor + toMin
}

fun describeStage(stage: Int): String {
    return when (stage) {
        1 -> "INITIALIZE"
        2 -> "RESOURCE_CACHE"
        3 -> "DATA_CACHE"
        4 -> "SOURCE"
        5 -> "ENCODE"
        6 -> "FINISHED"
        else -> "null"
    }
}
