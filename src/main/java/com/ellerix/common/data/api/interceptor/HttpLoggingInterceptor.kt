/*
 * Sends log messages from the tracking library's LogInterceptor to Android's error log under the
 * given tag. Long messages are split into chunks, and messageLog goes through the same path.
 */
package com.ellerix.common.data.api.interceptor

import android.util.Log
import com.ellerix.track.track.LogInterceptor

class HttpLoggingInterceptor(private val logTag: String) : LogInterceptor() {
    override fun showLogAble(): Boolean = true
    override fun log(message: String?) {
        val mSegmentSize = 3000 //每段长度
        if ((message?.length ?: 0) > mSegmentSize) {
            var mSubString: String
            var i = 0
            while (i < (message?.length ?: 0)) {
                // i is advanced before slicing, so each pass prints [i-3000, min(length, i)); a
                // 7000-character message prints 0–3000, 3000–6000 and 6000–7000.
                i += mSegmentSize
                mSubString =
                    (message?.substring(i - mSegmentSize,
                        Math.min((message?.length ?: 0), i)) ?: "")
                Log.e(this.logTag, mSubString)
            }
        } else {
            Log.e(this.logTag, message?:"")
        }
    }

    override fun messageLog(message: String?) {
        log(message)
    }

}
