package app.view

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewFinder {
    fun <T : View> findChildViewById(id: Int, view: View): T? = ViewBindings.findChildViewById(view, id)
}
