/*
 * Holds the string resource used as the desktop hint sheet's text.
 */
package app.desktop

import com.ellerix.waitransorgo.R

/** Text of the "try the desktop version" sheet (ClickDispatcher 11). */
object DesktopHints {
    val content: Int = R.string.text_more_features_content1
}
