/*
 * Builds a new SimpleDateFormat on each read of dateFormat, so callers never share one instance.
 */
package app.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

object DateFormatUtil {
    val dateFormat: DateFormat get() = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    /** Human-readable size, e.g. 1536 -> "1.50 KB". */
    fun formatSize(size: Long): String {
        if (size < 1024) return "$size B"
        var value = size.toDouble()
        var unit = 0
        while (value >= 1024 && unit < 4) { value /= 1024; unit++ }
        // Sizes under 1024, negatives included, print as whole bytes. The loop stops at TB, so
        // 1024 to the fifth power bytes shows "1024.00 TB".
        return String.format(Locale.US, "%.2f %s", value, "B KB MB GB TB".split(' ')[unit])
    }
}
