/*
 * Holds one process-wide Application reference, which must be assigned before anything reads it.
 */
package app.dialog

import android.app.Application

object AppHolder {
    @JvmStatic
    lateinit var application: Application
}
