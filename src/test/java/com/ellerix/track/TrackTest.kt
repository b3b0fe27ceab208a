/*
 * Checks the install report the app sends when it starts and the referrer lookup behind channel
 * info. Each test instance starts its own TrackServer, points the tracker at its url and closes it
 * in tearDown; the server records every report it receives in reports. The ellerix_track
 * preferences hold the is_report and is_referrer flags, which the tests poll because reporting and
 * the referrer bind finish off the test thread.
 */
package com.ellerix.track

import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.ellerix.track.ElleRixTrack.ResponseCode
import com.ellerix.track.ga.GAClient
import com.ellerix.watransfer.App
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import restore.waitFor
import stubserver.TrackServer
import java.util.TimeZone

/** The install report at start (TrackClient against the tracking host stand-in) and the GA referrer (GAClient). */
@RunWith(RobolectricTestRunner::class)
class TrackTest {
    /**
     * Typed as App so that appReportsInstallAtStart can call onCreate on it directly.
     */
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh server with
     * empty reports.
     */
    private val server = TrackServer.start(0)
    /**
     * The getter fetches the preferences on each use.
     */
    private val track get() = app.getSharedPreferences("ellerix_track", Context.MODE_PRIVATE)

    @After fun tearDown() = server.close()

    /** Reports once with these settings; the track callback's codes without the INFO lines. */
    private fun report(host: String, product: String, debug: Boolean = false): List<Int> {
        val codes = mutableListOf<Int>()
        // report() suspends; runBlocking makes it finish before the collected codes are returned.
        runBlocking {
            ElleRixTrack.create(app).setHost(host).setProduct(product).enableDebug(debug)
                .setTrackCallBack { code, _ -> if (code != ResponseCode.INFO) codes += code }.report()
        }
        return codes
    }

    @Test fun appReportsInstallAtStart() {
        // Saves the global host and time zone so the finally block restores them for later tests
        // even when the wait times out.
        val saved = TrackSettings.host
        val zone = TimeZone.getDefault()
        TrackSettings.host = server.url()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")) // a half-hour zone
        try {
            app.onCreate()
            // onCreate starts the report asynchronously; is_report turning true marks it as sent.
            waitFor { track.getBoolean("is_report", false) }
        } finally {
            TrackSettings.host = saved
            TimeZone.setDefault(zone)
        }
        // the default display: 320x470 px at density 1
        assertEquals("pid=1300&pixel_ratio=1&screen_resolution=320*470&timezone_offset=5.5", server.reports.last())
    }

    @Test fun reportBranches() {
        val url = server.url()
        // An empty host or product fails before any request goes out, so reports stays empty.
        assertEquals(listOf(ResponseCode.FAILURE), report("", "1300"))
        assertEquals(listOf(ResponseCode.FAILURE), report(url, ""))
        assertTrue(server.reports.isEmpty())
        assertEquals(listOf(ResponseCode.FAILURE), report(url, "13O0")) // the host answers 400
        // A failed report leaves is_report false, so the next call sends again.
        assertFalse(track.getBoolean("is_report", false))
        assertEquals(listOf(ResponseCode.OK), report(url, "1300"))
        // Once a report has succeeded, the same call answers REPORTED without sending; the two
        // recorded reports are the rejected one and the successful one.
        assertEquals(listOf(ResponseCode.REPORTED), report(url, "1300"))
        assertEquals(2, server.reports.size)
        // Debug mode sends again and answers OK although the install was already reported.
        assertEquals(listOf(ResponseCode.OK), report(url, "1300", debug = true))
        assertEquals(3, server.reports.size)
    }

    @Test fun referrerFromPlayStoreFeedsChannelInfo() {
        val messages = mutableListOf<String>()
        runBlocking { GAClient(app, false) { _, msg -> messages += msg }.reportGA() }
        assertTrue(messages.toString(), "onInstallReferrerSetupFinished:2" in messages) // no Play store: feature not supported
        // Channel info stays an empty object while no referrer has been saved.
        assertEquals("{}", runBlocking { ElleRixTrack.getChannelInfo(app) }.toString())

        // a stand-in for the Play store's referrer service hands a referrer through the same path
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        // Installs a package with the store's package name that declares the referrer service
        // component, so a bind to that component can resolve.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = store.packageName
            @Suppress("DEPRECATION")
            versionCode = 80837300
            applicationInfo = ApplicationInfo().apply { packageName = store.packageName }
            services = arrayOf(ServiceInfo().apply { packageName = store.packageName; name = store.className })
        })
        val referrer = "utm_source=partner&utm_medium=cpc"
        // Binding to that component returns this binder: its c override answers with a bundle
        // holding install_referrer, and queryLocalInterface returns the object itself, so the
        // caller uses it in-process.
        shadowOf(app).setComponentNameAndServiceForBindService(store, object : Binder(), IGetInstallReferrerService {
            override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
            override fun asBinder() = this
            override fun queryLocalInterface(descriptor: String) = this
        })
        // The first call starts the lookup; the referrer is saved asynchronously and is_referrer
        // is set when that is done.
        runBlocking { ElleRixTrack.getChannelInfo(app) }
        waitFor { track.getBoolean("is_referrer", false) }
        // A later call parses the saved referrer's query parameters, so utm_source reads
        // "partner", while ga_campaign keeps the raw referrer string.
        assertEquals("partner", runBlocking { ElleRixTrack.getChannelInfo(app) }.getString("utm_source"))
        assertEquals(referrer, waitFor { app.getSharedPreferences("ga_campaign", Context.MODE_PRIVATE).getString("referrer", null) })
    }
}
