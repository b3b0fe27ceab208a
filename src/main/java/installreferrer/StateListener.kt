/*
 * Callbacks a caller implements: one result code after setup and one call when a connected service
 * drops.
 */
package installreferrer

/** Setup results of the install-referrer client (as InstallReferrerStateListener): 0 ok, 1 service unavailable, 2 feature not supported, 3 developer error. */
interface StateListener {
    fun onInstallReferrerSetupFinished(responseCode: Int)
    fun onInstallReferrerServiceDisconnected()
}
