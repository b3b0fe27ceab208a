/*
 * Keeps the install-report settings as mutable static fields. Each is read once from a system
 * property when the object is first used, and a default applies when the property is unset.
 */
package com.ellerix.track

/**
 * Settings of the install report (ElleRixTrack): the tracking host and product key, read from the system properties
 * `track.host` / `track.product` (runs and tests point the host at a local test server); `track.debug=true` reports on every start.
 */
object TrackSettings {
    @JvmStatic
    var host: String = System.getProperty("track.host") ?: "https://track.example.invalid/"

    @JvmStatic
    var productKey: String = System.getProperty("track.product") ?: "1300"

    @JvmStatic
    var debug: Boolean = System.getProperty("track.debug") == "true"
}
