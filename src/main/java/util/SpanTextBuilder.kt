/*
 * Wraps the given text in a SpannableString and attaches a click, colour or bold span to a word by
 * locating its first occurrence. The spans build up on the one spannable, which callers read once
 * they are done.
 */
package util

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

/** Puts spans on the first occurrence of a word inside the text. */
class SpanTextBuilder(text: CharSequence) {
    val spannable = SpannableString(text)
    val flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

    private fun span(word: String, what: Any) {
        val start = spannable.indexOf(word)
        // A missing word (index -1) or an empty word adds nothing; e.g. "Terms" in "See Terms"
        // spans indexes 4 to 9.
        if (start >= 0 && word.isNotEmpty()) spannable.setSpan(what, start, start + word.length, flags)
    }

    fun click(word: String, span: ClickableSpan) = span(word, span)

    fun color(@ColorInt color: Int, word: String) = span(word, ForegroundColorSpan(color))

    fun style(word: String) = span(word, StyleSpan(Typeface.BOLD))

}
