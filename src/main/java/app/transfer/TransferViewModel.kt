/*
 * Step LiveData starting at 0, plus a success flag, shared by the wizard pages.
 */
package app.transfer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped page controller of the restore wizard (RestoreActivity shows the page of [step]).
 * Steps: 0 hint, 5 media selection, 3 restore steps, 4 restore progress, 6 result (complete or failed by [restoreSucceeded]).
 */
class TransferViewModel : ViewModel() {
    val step = MutableLiveData(0)
    var restoreSucceeded = false

    fun setStep(step: Int) {
        this.step.value = step
    }

    /**
     * Adds one and treats null as 0. From 3 it goes to 4, but from 0 it goes to 1, not 5.
     */
    fun next() = setStep((step.value ?: 0) + 1)
}
