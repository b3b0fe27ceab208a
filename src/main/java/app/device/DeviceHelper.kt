/*
 * Turns the native device layer's UDID lookup into a ConnectState and publishes it through
 * LiveData.
 */
package app.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ellerix.watransfer.model.ConnectState
import com.ellerix.watransfer.utils.JniLoader

/**
 * Connection state of the iPhone on the USB port as the device layer (JniLoader) reports it: a UDID = connected, none =
 * disconnected, a failing device layer = adding the device failed.
 */
object DeviceHelper {
    private val state = MutableLiveData<ConnectState>()
    val connectState: LiveData<ConnectState> = state

    /** Asks the device layer (blocking: call it off the main thread) and posts the state. */
    fun refresh(): ConnectState {
        // A returned UDID gives CONNECTED, a null or empty one gives DISCONNECTED, and any
        // exception gives ADD_DEVICE_FAILED.
        val current = runCatching { JniLoader.getDeviceUdid() }.fold(
            { if (it.isNullOrEmpty()) ConnectState.DISCONNECTED else ConnectState.CONNECTED },
            { ConnectState.ADD_DEVICE_FAILED },
        )
        // postValue lets refresh run on any thread; observers get the value later on the main
        // thread, while the caller gets it at once from the return.
        state.postValue(current)
        return current
    }
}
