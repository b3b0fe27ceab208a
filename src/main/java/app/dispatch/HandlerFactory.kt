/*
 * Supplies Dispatchers.Main with a dispatcher built on an asynchronous Handler for the main
 * looper. The dispatcher is built once, when this file's top-level state is initialized. A failure
 * at that point is turned into null and only shows up when the coroutines library asks the factory
 * for its dispatcher. createHandler picks a route by API level: the async factory method, a hidden
 * constructor, or a plain Handler.
 */
package app.dispatch

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

@Volatile
private var choreographer: Choreographer? = null

/**
 * runCatching keeps a reflection failure from breaking initialization, and createDispatcher
 * reports it later.
 */
private val mainDispatcher: AbstractHandlerDispatcher? =
    runCatching { MainHandlerDispatcher(createHandler(Looper.getMainLooper())) }.getOrNull()

@SuppressLint("BlockedPrivateApi")
fun createHandler(looper: Looper): Handler =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Handler::class.java
        .getDeclaredMethod("createAsync", Looper::class.java)(null, looper) as Handler
    else try {
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType,
        ).newInstance(looper, null, true)
    } catch (_: NoSuchMethodException) {
        // Only a missing constructor falls back to this synchronous handler; other reflection
        // errors propagate.
        Handler(looper)
    }

/**
 * Makes [mainDispatcher] the app's Dispatchers.Main (registered in META-INF/services; it outranks
 * kotlinx-coroutines-android's own factory, whose priority is Int.MAX_VALUE / 2).
 */
@OptIn(InternalCoroutinesApi::class)
class MainHandlerDispatcherFactory : MainDispatcherFactory {
    override val loadPriority: Int get() = Int.MAX_VALUE / 2 + 1

    /**
     * allFactories is ignored, and every call returns the one cached instance.
     */
    override fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher =
        mainDispatcher ?: throw IllegalStateException("The main looper's handler could not be created")

    override fun hintOnError(): String = "For tests Dispatchers.setMain from kotlinx-coroutines-test can be used"
}
