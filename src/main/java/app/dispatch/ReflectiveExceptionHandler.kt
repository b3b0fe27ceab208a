/*
 * Coroutine exception handler that passes the exception to the thread's uncaught-exception
 * pre-handler, but only on API 26 and 27. The pre-handler is found through the hidden
 * Thread.getUncaughtExceptionPreHandler. On any other version it does nothing. The reflective
 * lookup is cached in _preHandler, which starts as the instance itself to mark it as not yet
 * resolved.
 */
package app.dispatch

import android.annotation.SuppressLint
import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ReflectiveExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    private val preHandler: Any?
        @SuppressLint("SoonBlockedPrivateApi")
        get() {
            val cached = this._preHandler
            // Comparing with this, not null, lets a failed lookup be cached as null so it isn't
            // repeated.
            if (cached !== this) return cached

            // The method is invoked with a null receiver, so one that is not public and static is
            // rejected.
            val method = if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O..<Build.VERSION_CODES.P)
                try {
                    Thread::class.java
                        .getDeclaredMethod("getUncaughtExceptionPreHandler")
                        .takeIf { Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers) }
                } catch (ignore: Throwable) {
                    null
                } else null
            this._preHandler = method
            return method
        }

    @Volatile
    private var _preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O..<Build.VERSION_CODES.P)
            (preHandler as Method?)
                ?.invoke(null)
                ?.let {
                    (it as? Thread.UncaughtExceptionHandler)
                        ?.uncaughtException(Thread.currentThread(), exception)
                }
    }
}
