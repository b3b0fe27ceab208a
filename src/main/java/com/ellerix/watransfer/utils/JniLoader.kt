/*
 * Exposes native entry points from three libraries, loaded on first access to the object.
 * startConvert can report progress through OnProgressListener, and syncProgress returns progress
 * as a Double.
 */
package com.ellerix.watransfer.utils

object JniLoader
{
    fun interface OnProgressListener {
        fun OnProgressChange(progress: Double, total: Double)
    }

    init {
        // If any library is missing, loading throws UnsatisfiedLinkError during object
        // initialisation.
        System.loadLibrary("usbmuxd")
        System.loadLibrary("DBConverter")
        System.loadLibrary("Transfer")
    }

    external fun restoreMain(udid: String?): Int
    external fun usbmuxdMain(port: Int): Int

    external fun startConvert(traceId: Int, inPath: String?, outPath: String?, bundleId: String?, listener: OnProgressListener?): Int
    external fun stopConvert()
    external fun syncProgress(): Double

    external fun isAppExist(id: Int): Int
    external fun getDeviceUdid(): String?
    external fun initUsbConfig(configFileName:String?):Int
    external fun createIosRestoreData(dstDir: String?, bundleId: String?, udid: String?, isPlatformA15Or16: Int):Int
    external fun removeUsbDevice(): Int
}
