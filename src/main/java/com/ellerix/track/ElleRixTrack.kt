/*
 * Configures a reporter through chained setters that each return the same instance, then report
 * runs a TrackClient report and a GAClient install-referrer report, in that order. All setters
 * must be called before report, because report reads the fields at call time. The companion's
 * getChannelInfo reads the referrer JSON that GAClient caches in the "ellerix_track" preferences.
 * Both callbacks receive a ResponseCode value plus a debug message.
 */
package com.ellerix.track

import android.content.Context
import android.text.TextUtils
import com.ellerix.track.ga.GAClient
import com.ellerix.track.track.TrackClient
import kotlin.annotation.AnnotationRetention
import org.json.JSONObject

/**
 *
 * Track 上报
 *
 */

class ElleRixTrack private constructor(private val context: Context) {

    private var enableDebug = false
    private var host: String = ""
    private var productKey: String = ""
    /**
     * Stays null unless setGACallBack is called before report; GA results are then not delivered
     * anywhere.
     */
    private var gaCallBack: ((responseCode: Int, debugMessage: String) -> Unit)? = null
    private var trackCallBack: ((responseCode: Int, debugMessage: String) -> Unit)? = null

    companion object {
        fun create(context: Context): ElleRixTrack {
            return ElleRixTrack(context)
        }

        suspend fun getChannelInfo(context: Context): JSONObject {
            val share = context.getSharedPreferences("ellerix_track", Context.MODE_PRIVATE)
            val gaInfo = share.getString("referrer", "")
            val isReported = share.getBoolean("is_referrer", false)
            // Nothing cached yet: a GA report is started with debug off and an empty object is
            // returned. The referrer can only be read on a later call, after GAClient has saved
            // it.
            if (!isReported) {
                //未上报
                val ga = GAClient(context, false)
                ga.reportGA()
                return JSONObject()
            } else {
                // Once the flag is set, the JSON string that GAClient.saveReferrer stored under
                // "referrer" is parsed and returned.
                return JSONObject(gaInfo ?: "{\"utm_source\":\"google-play\"}")
            }
        }


    }

    /**
     * 开启debug模式
     */
    fun enableDebug(enable: Boolean = true): ElleRixTrack {
        this.enableDebug = enable
        return this
    }

    fun setHost(host: String): ElleRixTrack {
        this.host = host
        return this
    }

    fun setProduct(productKey: String): ElleRixTrack {
        this.productKey = productKey
        return this
    }

    suspend fun report() {
        // An empty host or product skips only the track report and sends FAILURE to the track
        // callback; the GA report below still runs.
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(productKey)) {
            trackCallBack?.invoke(ResponseCode.FAILURE, "host or product is isBlank!!")
        } else {
            val trackClient = TrackClient(context, enableDebug, trackCallBack)
            trackClient.reportTrack(host, productKey)
        }
        // Passing enableDebug means that in debug mode GAClient ignores the is_referrer flag and
        // reports again on every call.
        val ga = GAClient(context, enableDebug, gaCallBack)
        ga.reportGA()
    }

    fun setGACallBack(gaCallBack: (responseCode: Int, debugMessage: String) -> Unit): ElleRixTrack {
        this.gaCallBack = gaCallBack
        return this
    }

    fun setTrackCallBack(trackCallBack: (responseCode: Int, debugMessage: String) -> Unit): ElleRixTrack {
        this.trackCallBack = trackCallBack
        return this
    }

    /**
     * With SOURCE retention the annotation is not kept in the compiled class. Only the companion
     * codes are used at runtime: OK 0, REPORTED 1, FAILURE -1, INFO 2.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ResponseCode {
        companion object {
            /**
             * 成功的
             */
            var OK = 0

            /**
             * 已上报，不需要再上报
             */
            var REPORTED = 1

            /**
             * 失败
             */
            var FAILURE = -1

            /**
             * 数据信息
             */
            var INFO = 2
        }
    }
}
