/*
 * Abstract ViewModel base with no members, for view models to extend.
 */
package base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
