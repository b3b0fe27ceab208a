/*
 * Sends one report of the device's display and time zone to a tracking server. reportTrack skips
 * the report when an earlier one succeeded, unless debug is on. Otherwise it calls request, which
 * builds a GET URL carrying the product key, pixel ratio, screen size in dp and hour offset, runs
 * it on the shared OkHttp client, and treats any "code" other than 200 as an error. Success sets
 * is_report in private SharedPreferences. Errors are caught in reportTrack and sent to callBack as
 * FAILURE, leaving the flag unset so a later call reports again.
 */
package com.ellerix.track.track

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Point
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager

import com.ellerix.track.ElleRixTrack.ResponseCode

import java.io.IOException
import java.math.BigDecimal
import java.util.TimeZone

import kotlin.math.roundToInt

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

class TrackClient(
    private val context: Context,
    private val enableDebug: Boolean = false,
    private val callBack: ((Int, String) -> Unit)? = null
) {

    /**
     * The interceptor buffers every response but logs only when enableDebug is true.
     */
    private val okHttpClient =
        OkHttpClient.Builder().addInterceptor(MyLogInterceptor(enableDebug)).build()
    private val trackSp: SharedPreferences = context.getSharedPreferences("ellerix_track", Context.MODE_PRIVATE)

    /**
     * Uses the real size of the default display and converts each side to dp. With roundDown, each
     * side is cut down to a multiple of ten, so 393 becomes 390. request uses the default, so it
     * sends unrounded values.
     */
    private fun getScreenResolution(context: Context, roundDown: Boolean = false): String {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        wm.defaultDisplay.getRealSize(point)
        val pxX = point.x
        val pxY = point.y
        var dpX = px2dip(context, pxX)
        var dpY = px2dip(context, pxY)
        if (roundDown) {
            if (dpX % 10 != 0) {
                dpX = (dpX / 10) * 10
            }
            if (dpY % 10 != 0) {
                dpY = (dpY / 10) * 10
            }
        }
        return "$dpX*$dpY"
    }

    private fun getDisplayMetrics(context: Context): DisplayMetrics {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(metrics)
        return metrics
    }

    private fun log(msg: String) {
        if (!enableDebug) {
            return
        }
        Log.e("App_Track", msg)
    }


    private fun px2dip(context: Context, pxValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        // Rounds to the nearest dp, e.g. 1080 px at density 2.75 gives 392.7, then 393.
        return (pxValue / scale).roundToInt()
    }

    /**
     * Going through Float's string form keeps the short decimal, so 3.0f gives "3" and 2.75f gives
     * "2.75".
     */
    private fun stripTrailingZeros(data: Float): String {
        return BigDecimal(data.toString()).stripTrailingZeros().toPlainString()
    }

    private suspend fun request(host: String, productKey: String) {

        // trimEnd removes every trailing slash, so "host//" becomes "host" before the path is
        // appended.
        val baseUrl = if (host.endsWith("/")) {
            host.trimEnd('/')
        } else {
            host
        }

        val pixelRatio = stripTrailingZeros(getDisplayMetrics(context).density)
        // The offset in milliseconds, including any current daylight saving, is divided by
        // 3,600,000. UTC+5:30 gives 5.5 and UTC-8 gives -8.
        val url ="$baseUrl/app/v1/get_info?pid=$productKey&pixel_ratio=$pixelRatio&screen_resolution=${
            getScreenResolution(
                context
            )
        }&timezone_offset=${stripTrailingZeros(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60 * 1000f))}"
        val request =
            Request.Builder().header("content-type", "application/json;charset=utf-8").url(url)
                .build()
        log("上报完整请求:$url")
        callBack?.invoke(ResponseCode.INFO, "上报完整请求:$url")
        // execute runs the call synchronously. A network error throws IOException, which reaches
        // reportTrack's runCatching.
        val response = okHttpClient.newCall(request).execute()
        val json = response.body?.string() ?: ""
        // An empty or non-JSON body makes JSONObject throw, and this is reported as FAILURE. A
        // missing "code" reads as 0 and fails the check below.
        val jsonObject = JSONObject(json)
        val code = jsonObject.optInt("code")
        log("上报结果:$json")
        callBack?.invoke(ResponseCode.INFO, "上报结果:$json")
        if (code != 200) {
            throw IOException(jsonObject.optString("msg"))
        }
        // The flag is written only after code 200. apply saves it in the background.
        trackSp.edit().putBoolean("is_report", true).apply()
        log("App Track is report Successful!!")
        callBack?.invoke(ResponseCode.OK,"App Track is report Successful!!")
        // In debug mode reportTrack ignores the stored flag, so every call reports again, and this
        // notice says so.
        if (enableDebug) {
            log("注意:::非正式环境不会缓存判断是否已经上报过了,每次都直接上报!!")
            callBack?.invoke(ResponseCode.INFO,"注意:::非正式环境不会缓存判断是否已经上报过了,每次都直接上报!!")
        }
    }

    /**
     * Any exception from request, including a non-200 code, becomes a FAILURE callback with its
     * message. The flag stays false, so the next call tries again.
     */
    internal suspend fun reportTrack(host: String, productKey: String) {
        if (!enableDebug && trackSp.getBoolean("is_report", false)) {
            log("App Track is reported!!")
            callBack?.invoke(ResponseCode.REPORTED,"App Track is reported!!")
            return
        }
        kotlin.runCatching {
            request(host, productKey)
        }.onFailure {
            log("App Track is report Error,message:[${it.message}] ;\n" +
                    " It Will report again next start up!!")
            callBack?.invoke(ResponseCode.FAILURE,
                "App Track is report Error,message:[${it.message}] ;\n" +
                        " It Will report again next start up!!")
        }
    }

    /**
     * Both logging methods always write to logcat at error level. Whether they are called at all
     * is decided by the enable flag through showLogAble.
     */
    inner class MyLogInterceptor(private val enable: Boolean) : LogInterceptor() {
        override fun showLogAble(): Boolean {
            return enable
        }

        override fun log(message: String?) {
            Log.e("App_Track", "http request:\n$message")
            Log.e("App_Track", "_____________________________________________")
        }

        override fun messageLog(message: String?) {
            Log.e("App_Track", "http response:\n$message")
            Log.e("App_Track", "_____________________________________________")
        }

    }

}
