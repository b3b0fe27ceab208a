package installreferrer

import android.os.RemoteException
import referrer.ReferrerDetails

/** Client of the Play store's install-referrer service (as InstallReferrerClient). */
abstract class ReferrerClient {
    /** The referrer of this install; needs a connected client (else IllegalStateException). */
    @get:Throws(RemoteException::class)
    abstract val details: ReferrerDetails
}
