/*
 * Holds one LiveData of integer page events that MainActivity's tabs post to and observe.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Activity-scoped view model of MainActivity's tabs: page events 0 Home, 1 Mine, 2 app update. */
class FragmentViewModel : ViewModel() {
    val pageEvent = MutableLiveData<Int>()
}
