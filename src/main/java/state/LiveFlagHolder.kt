package state

import androidx.lifecycle.v_2

class LiveFlagHolder {
    @JvmField
    var liveFlag: v_2<Boolean> = v_2()
}
