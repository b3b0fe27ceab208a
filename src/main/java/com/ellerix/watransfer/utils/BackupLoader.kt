/*
 * Binds native functions from the BackupLoader library, loaded on first use of the object; open
 * yields a Long handle the others take.
 */
package com.ellerix.watransfer.utils

object BackupLoader
{
    init {
        System.loadLibrary("BackupLoader")
    }
    external fun open(path: String?): Long
    external fun close(handle: Long): Int
    external fun beginEdit(handle: Long): Int
    external fun execEdit(handle: Long, domain: String?, relativePath: String?, localPath: String?, flag: Int): Int
    external fun endEdit(handle: Long, flag: Int): Int
}
