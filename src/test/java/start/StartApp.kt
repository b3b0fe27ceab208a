package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.util.AppConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.AccountServer
import java.io.File

/**
 * The README's start command (not a test: surefire's default includes skip it; run with -Dtest=StartApp).
 * Starts the manifest's launcher activity as Android would (following the activity it hands over to), with the
 * account stand-in running, prints the visible texts and saves a screenshot (-Dstart.png=<file>, default
 * target/start-screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
        else -> emptyList()
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun start() {
        val server = AccountServer.start(0)
        AppConfig.apiBaseUrl = server.url()
        try {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            var activity: Activity
            do {
                activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                intent = shadowOf(activity).nextStartedActivity ?: break
            } while (activity.isFinishing)
            val root = activity.window.decorView
            println("== ${activity.javaClass.name}")
            texts(root).forEach { println("  $it") }
            val file = File(System.getProperty("start.png") ?: "target/start-screen.png").absoluteFile
            runCatching {
                val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bmp))
                file.parentFile?.mkdirs()
                file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.onSuccess { println("Screenshot: $file") }.onFailure { println("No screenshot ($it)") }
        } finally {
            server.close()
        }
    }
}
