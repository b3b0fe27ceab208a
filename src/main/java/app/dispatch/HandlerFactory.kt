package app.dispatch

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

/**
 * Null instead of a crash when handler construction fails.
 */
private val mainDispatcher: AbstractHandlerDispatcher? =
    runCatching { MainHandlerDispatcher(createHandler(Looper.getMainLooper())) }.getOrNull()

/**
 * Builds an async Handler: createAsync on API 28 and up, the hidden async constructor before that,
 * and a plain Handler if that constructor is absent.
 */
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
        Handler(looper)
    }
