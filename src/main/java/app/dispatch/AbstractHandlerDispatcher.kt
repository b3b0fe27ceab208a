/*
 * Base type for a main-thread coroutine dispatcher that also implements Delay for timed resumes.
 */
package app.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
abstract class AbstractHandlerDispatcher : MainCoroutineDispatcher(), Delay
