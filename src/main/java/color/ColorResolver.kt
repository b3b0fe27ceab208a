package color

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ColorResolver {
    fun getColor(context: Context, @ColorRes res: Int): Int = ContextCompat.getColor(context, res)
}
