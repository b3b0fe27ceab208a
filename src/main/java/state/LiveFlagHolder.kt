/*
 * Holds one shared, initially valueless Boolean LiveData flag.
 */
package state

import androidx.lifecycle.MutableLiveData

class LiveFlagHolder {
    @JvmField
    var liveFlag: MutableLiveData<Boolean> = MutableLiveData()
}
