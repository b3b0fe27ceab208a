/*
 * Reports whether the app's own accessibility service appears in the system's list of enabled
 * accessibility services.
 */
package app.utils

import android.content.ComponentName
import android.content.Context
import android.provider.Settings

object AccessibilityUtils {
    /** True when the app's accessibility service is enabled in the system settings. */
    fun isServiceEnabled(context: Context): Boolean {
        val service = ComponentName(context.packageName, "app.accessibility.WaAccessibilityService")
        val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
            ?: return false
        // Entries are colon-separated; each one is parsed into a ComponentName, so an entry that
        // fails to parse gives null and never matches.
        return enabled.split(':').any { ComponentName.unflattenFromString(it) == service }
    }
}
