/*
 * Base DialogFragment whose view is built by createContentView and then set up by setUpContent.
 * showInManager shows it under a tag taken from the concrete class's canonical name.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class BaseDialogFragment : DialogFragment() {
    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View?
    abstract fun setUpContent(savedInstanceState: Bundle?)

    fun showInManager(manager: FragmentManager) {
        // canonicalName is null for anonymous or local subclasses, which gives a null tag.
        show(manager, javaClass.canonicalName)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val contentView = createContentView(inflater, container)
        setUpContent(savedInstanceState)
        return contentView
    }
}
