/*
 * Holds the binder, its connection and a state number shared with the inner connection class:
 * onServiceConnected stores the service and sets 2, onServiceDisconnected clears it back to 0, and
 * details refuses to run unless all three are set. No code here calls bindService, so
 * serviceConnection must be assigned from outside before details can pass its check.
 */
package installreferrer

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import logging.ReferrerLog
import referrer.ReferrerDetails

/**
 * App-side install-referrer client whose state GAClient drives: it binds the Play store's GetInstallReferrerService
 * (AIDL interface IGetInstallReferrerService of com.android.installreferrer:installreferrer 2.2) and asks it for the referrer.
 */
class InstallReferrerClientImpl(context: Context) : ReferrerClient() {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    var clientState = 0
    /**
     * The application context avoids holding an activity for the binding's lifetime; the elvis
     * keeps the given context when applicationContext is null.
     */
    val context: Context = context.applicationContext ?: context
    var service: IGetInstallReferrerService? = null
    var serviceConnection: ServiceConnection? = null

    override val details: ReferrerDetails
        get() {
            val bound = service
            check(clientState == 2 && bound != null && serviceConnection != null) {
                "Service not connected. Please start a connection before using the service."
            }
            val request = Bundle().apply { putString("package_name", context.packageName) }
            try {
                // c = getInstallReferrer in the library's (shrunk) AIDL interface
                return ReferrerDetails(bound.c(request))
            } catch (e: RemoteException) {
                ReferrerLog.logWarn("RemoteException getting install referrer information")
                // A failed remote call resets the state before rethrowing, so later reads fail the
                // check until a new connection sets 2 again.
                clientState = 0
                throw e
            }
        }

    /** Connection to the referrer service: once bound the client is ready (state 2) and [listener] gets 0. */
    inner class ReferrerServiceConnection(private val listener: StateListener) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            ReferrerLog.logVerbose("Install Referrer service connected.")
            // Stub.b = asInterface
            service = IGetInstallReferrerService.Stub.b(binder)
            clientState = 2
            // The listener is told only after service and state are set, so it may read details
            // inside the callback.
            listener.onInstallReferrerSetupFinished(0)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            ReferrerLog.logWarn("Install Referrer service disconnected.")
            service = null
            clientState = 0
            listener.onInstallReferrerServiceDisconnected()
        }
    }
}
