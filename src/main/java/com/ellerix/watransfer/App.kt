/*
 * Sets up process-wide state before anything else runs. The companion's init changes how
 * kotlinx-coroutines finds its dispatchers when the class is loaded, and onCreate stores the
 * Application for later lookups and then starts a one-time install report on a background
 * coroutine.
 */
package com.ellerix.watransfer

import android.app.Application
import app.dialog.AppHolder
import com.ellerix.track.ElleRixTrack
import com.ellerix.track.TrackSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class App : Application() {
    override fun onCreate() {
        AppHolder.application = this
        super.onCreate()
        // Install report once at start (report() is suspend and blocks on OkHttp: off the main thread).
        GlobalScope.launch(Dispatchers.IO) {
            // Any exception thrown while building or sending the report is caught here, so a
            // failed report never crashes the app.
            runCatching {
                ElleRixTrack.create(this@App).setHost(TrackSettings.host).setProduct(TrackSettings.productKey)
                    .enableDebug(TrackSettings.debug).report()
            }
        }
    }

    companion object {
        init {
            // kotlinx-coroutines then reads META-INF/services, where app.dispatch registers Dispatchers.Main
            // (its Android fast path would look only for kotlinx-coroutines-android's own factory).
            System.setProperty("kotlinx.coroutines.fast.service.loader", "false")
        }
    }
}
