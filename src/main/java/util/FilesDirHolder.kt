/*
 * Gives the application's private files directory, and the backup root made by appending "backup"
 * to the restore root.
 */
package util

import app.dialog.AppHolder
import config.RestorePaths
import java.io.File

object FilesDirHolder {
    fun filesDir(): File = AppHolder.application.filesDir
}

/** The iOS-style backup that a restore writes. */
object BackupPaths {
    fun rootPath(): String = RestorePaths.restoreRoot + "backup"
}
