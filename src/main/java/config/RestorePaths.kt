/*
 * Each path is rebuilt from the files folder on every read, ending in a slash so names append
 * directly, e.g. restoreRoot + "db/" gives <filesDir>/restore/db/.
 */
package config

import util.FilesDirHolder

/** Working folders of a restore, all under the app's files folder (removed as one when the restore is cleared). */
object RestorePaths {
    val restoreRoot: String? get() = FilesDirHolder.filesDir().absolutePath + "/restore/"

    /** Folder holding the Android message store (msgstore.db) to convert. */
    val msgStoreDir: String get() = restoreRoot + "db/"

    /** Folder the converter writes its output (and AndroidToIosFileMap.json) to. */
    val outputDir: String? get() = restoreRoot + "output/"
}
