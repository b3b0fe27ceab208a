/*
 * Keeps seven boolean media-kind choices in a KStore named restore_selection, each defaulting to
 * true until set. Also offers a helper that paints a view with a rounded solid colour.
 */
package util

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.dialog.AppHolder
import com.ellerix.common.data.store.KStore

/** Media kinds chosen for a restore, kept across runs. */
object RestoreSelection : KStore(AppHolder.application, "restore_selection") {
    var audios by Pref("audios", true)
    var files by Pref("files", true)
    var emojis by Pref("emojis", true)
    var gif by Pref("gif", true)
    var photos by Pref("photos", true)
    var voice by Pref("voice", true)
    var video by Pref("video", true)
}

/** Rounded background of the given colour. */
fun setBackground(@ColorRes color: Int, view: View) {
    view.background = GradientDrawable().apply {
        // Converts 8 dp to pixels; at density 2.0 the radius is 16 px.
        cornerRadius = 8 * view.resources.displayMetrics.density
        // Resolves the colour resource against the view's context, so the current theme and
        // configuration apply.
        setColor(ContextCompat.getColor(view.context, color))
    }
}
