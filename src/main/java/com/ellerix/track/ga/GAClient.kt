/*
 * Connects to the Play Store install referrer service, replays the referrer string into the Google
 * Analytics campaign receiver, and caches it as JSON. reportGA first checks the cached flag, which
 * is skipped in debug mode. It then either reacts to the client's current state or binds the
 * service. A setup result of 0 leads to onInstallReferrerResponse, which forwards the referrer,
 * saves it and closes the connection. The optional callBack receives a ResponseCode with a message
 * at each step, and log output appears only in debug mode.
 */
package com.ellerix.track.ga

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Handler
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.analytics.CampaignTrackingReceiver
import com.google.android.gms.tagmanager.InstallReferrerReceiver
import com.ellerix.track.ElleRixTrack
import installreferrer.InstallReferrerClientImpl
import installreferrer.ReferrerClient
import installreferrer.StateListener
import logging.ReferrerLog
import org.json.JSONObject
import referrer.ReferrerDetails

/**
 * Reads the Play install referrer, passes it to the GA receiver, and caches it in "ellerix_track"
 * for ElleRixTrack.getChannelInfo.
 */
class GAClient(
    private val context: Context,
    private val enableDebug: Boolean,
    private val callBack: ((responseCode: Int, debugMessage: String) -> Unit)? = null
) {
    /**
     * This is the same preferences file that ElleRixTrack.getChannelInfo reads, so the "referrer"
     * and "is_referrer" keys are shared with it.
     */
    private val trackSp: SharedPreferences = context.getSharedPreferences("ellerix_track", Context.MODE_PRIVATE)

    /**
     * Logs at error level under the tag "ElleRix_Track", and only when debug mode is on.
     */
    private fun log(message: String) {
        if (!enableDebug) {
            return
        }
        Log.e("ElleRix_Track", message)
    }

    private fun onInstallReferrerResponse(referrerClient: ReferrerClient) {
        val response: ReferrerDetails
        try {
            // If reading the details fails with RemoteException, FAILURE is reported and the
            // method returns before saving anything or closing the client.
            response = referrerClient.details
        } catch (e: RemoteException) {
            callBack?.invoke(ElleRixTrack.ResponseCode.FAILURE, "onInstallReferrerResponse:error:$e")
            log("onInstallReferrerResponse:error:$e")
            return
        }
        // The bundle must hold "install_referrer"; if the key is missing, the !! throws a
        // NullPointerException.
        val referrerUrl = response.bundle.getString("install_referrer")!!
        log("referrerUrl:${url2JsonObject(referrerUrl)}")
        callBack?.invoke(ElleRixTrack.ResponseCode.INFO, "referrerUrl:${url2JsonObject(referrerUrl)}")
        // The referrer is forwarded to the GA receiver first and then saved; saving sets the flag
        // that makes later non-debug reportGA calls stop early.
        trackInstallReferrer(referrerUrl = referrerUrl)
        saveReferrer(referrerUrl = referrerUrl)
        // Close the referrer connection (state 3 = closed)
        val installReferrerClient = referrerClient as InstallReferrerClientImpl
        installReferrerClient.clientState = 3
        // The service is unbound only if a connection was stored. Clearing both fields leaves the
        // closed client without a live binding.
        if (installReferrerClient.serviceConnection != null) {
            ReferrerLog.logVerbose("Unbinding from service.")
            installReferrerClient.context.unbindService(installReferrerClient.serviceConnection)
            installReferrerClient.serviceConnection = null
        }
        installReferrerClient.service = null
    }

    private fun saveReferrer(referrerUrl: String) {
        // The parsed JSON text is stored, not the raw referrer string, and the flag is set in the
        // same edit. apply writes asynchronously.
        trackSp.edit().putString("referrer", url2JsonObject(referrerUrl).toString()).putBoolean("is_referrer", true)
            .apply()
        callBack?.invoke(ElleRixTrack.ResponseCode.OK, "Google GA is report Successful!!")
        callBack?.invoke(ElleRixTrack.ResponseCode.INFO, "注意:::非正式环境不会缓存判断是否已经上报过了,每次都直接上报!!")
    }

    /**
     * 上报GA
     *
     * @param referrerUrl 邀请人的地址，以及Post
     * @param isNeedGTM 是否需要使用google tag
     */
    private fun trackInstallReferrer(referrerUrl: String, isNeedGTM: Boolean = true) {
        // The receiver is run on the main looper, the thread that would normally deliver a
        // broadcast to onReceive.
        val handler = Handler(context.mainLooper)

        handler.post {
            val receiver: CampaignTrackingReceiver =
                if (isNeedGTM) InstallReferrerReceiver() else CampaignTrackingReceiver()
            // The intent rebuilds the Play Store INSTALL_REFERRER broadcast, with the raw referrer
            // string in the "referrer" extra.
            val intent = Intent("com.android.vending.INSTALL_REFERRER")
            intent.putExtra("referrer", referrerUrl)
            receiver.onReceive(context.applicationContext, intent)
        }
    }

    /**
     * 转换Url和Json
     */
    private fun url2JsonObject(url: String): JSONObject {
        val map = mutableMapOf<String, String>()
        // Pairs are split on "&" and then on the first "=" only. Items without "=" are dropped, a
        // repeated key keeps its last value, and nothing is URL-decoded.
        url.split("&").forEach { item ->
            if (item.contains("=")) {
                runCatching {
                    // Example: "utm_source=google-play&x=a=b&junk" gives
                    // {"utm_source":"google-play","x":"a=b"}.
                    item.indexOf('=').let { pos ->
                        item.substring(0, pos) to item.substring(pos + 1, item.length)
                    }
                }.onSuccess {
                    map[it.first] = it.second
                }
            }
        }
        return JSONObject(map)
    }

    /**
     * 上报GA
     */
    suspend fun reportGA() {
        // In debug mode the cached flag is ignored, so the referrer is read and reported again on
        // every call.
        if (!enableDebug) {
            val hasReported = trackSp.getBoolean("is_referrer", false)
            if (hasReported) {
                log("ElleRix Track is reported!!")
                callBack?.invoke(ElleRixTrack.ResponseCode.REPORTED, "ElleRix Track is reported!!")
                return
            }
        }

        //第一步 ga
        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        val installReferrerClient = InstallReferrerClientImpl(context)

        val stateListener = object : StateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                log("onInstallReferrerSetupFinished:$responseCode")
                callBack?.invoke(
                    ElleRixTrack.ResponseCode.INFO,
                    "onInstallReferrerSetupFinished:$responseCode"
                )
                // Only result 0 goes on to read the referrer. Results 1 to 3 end with the INFO
                // callback above, and nothing is saved.
                when (responseCode) {
                    // 0: connected successfully
                    0 -> {
                        onInstallReferrerResponse(installReferrerClient)
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
                log("onInstallReferrerServiceDisconnected")
                callBack?.invoke(
                    ElleRixTrack.ResponseCode.INFO,
                    "onInstallReferrerServiceDisconnected"
                )
            }
        }

        // Client states: 0 disconnected, 1 connecting, 2 connected, 3 closed.
        // Setup results: 0 ok, 1 service unavailable, 2 feature not supported, 3 developer error.
        val clientState = installReferrerClient.clientState
        // A client that is already connected, with both a service and a connection, skips binding
        // and goes straight to reading the referrer.
        if (clientState == 2 && installReferrerClient.service != null && installReferrerClient.serviceConnection != null) {
            ReferrerLog.logVerbose("Service connection is valid. No need to re-initialize.")
            stateListener.onInstallReferrerSetupFinished(0)
        } else if (clientState == 1) {
            ReferrerLog.logWarn("Client is already in the process of connecting to the service.")
            // Both a client that is still connecting and a closed client report setup result 3, so
            // no referrer is read.
            stateListener.onInstallReferrerSetupFinished(3)
        } else if (clientState == 3) {
            ReferrerLog.logWarn("Client was already closed and can't be reused. Please create another instance.")
            stateListener.onInstallReferrerSetupFinished(3)
        } else {
            ReferrerLog.logVerbose("Starting install referrer service setup.")
            val intent = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
            intent.component = ComponentName(
                "com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService"
            )
            val list: List<ResolveInfo>? =
                installReferrerClient.context.packageManager.queryIntentServices(intent, 0)
            // Only the first service that matches the explicit Play Store component is considered.
            val serviceInfo: ServiceInfo? = if (list != null && list.isNotEmpty()) list[0].serviceInfo else null
            if (serviceInfo != null) {
                val packageName = serviceInfo.packageName
                val name = serviceInfo.name
                // The resolved service must belong to the Play Store package and have a class
                // name; otherwise result 2 is reported.
                if ("com.android.vending" == packageName && name != null) {
                    val packageManager = installReferrerClient.context.packageManager
                    // Play Store 8.3.73 or later is required
                    val isPlayStoreCompatible = try {
                        // Example: a Play Store versionCode of 80837299 fails this check and gives
                        // result 2, while 80837300 or higher passes. A missing Play Store package
                        // also counts as failing.
                        packageManager.getPackageInfo(
                            "com.android.vending",
                            PackageManager.GET_META_DATA
                        ).versionCode >= 80837300
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                    if (isPlayStoreCompatible) {
                        val bindIntent = Intent(intent)
                        // The listener is handed to the connection and the connection is stored on
                        // the client before binding, so onInstallReferrerResponse can unbind it
                        // later.
                        val connection = installReferrerClient.ReferrerServiceConnection(stateListener)
                        installReferrerClient.serviceConnection = connection
                        // On a successful bind no result is reported here; the outcome arrives
                        // through the listener passed to the connection.
                        if (installReferrerClient.context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE)) {
                            ReferrerLog.logVerbose("Service was bonded successfully.")
                        } else {
                            ReferrerLog.logWarn("Connection to service is blocked.")
                            // Each failed setup path resets the state to 0 (disconnected) before
                            // it reports its result code.
                            installReferrerClient.clientState = 0
                            stateListener.onInstallReferrerSetupFinished(1)
                        }
                    } else {
                        ReferrerLog.logWarn("Play Store missing or incompatible. Version 8.3.73 or later required.")
                        installReferrerClient.clientState = 0
                        stateListener.onInstallReferrerSetupFinished(2)
                    }
                } else {
                    ReferrerLog.logWarn("Play Store missing or incompatible. Version 8.3.73 or later required.")
                    installReferrerClient.clientState = 0
                    stateListener.onInstallReferrerSetupFinished(2)
                }
            } else {
                installReferrerClient.clientState = 0
                ReferrerLog.logVerbose("Install Referrer service unavailable on device.")
                stateListener.onInstallReferrerSetupFinished(2)
            }
        }
    }
}
