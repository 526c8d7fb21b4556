package org.dalradex.dfd

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.dalradex.sclmychart.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start command (README: `mvn -q -B test -Dtest=AppStart`), not a test (its name keeps
 * it out of the suite): starts the stand-in server, boots the app, its process-lifecycle
 * initializer and its launcher activity ([launchApp]), runs
 * the main looper until the first screen after the splash has its content, prints the screen's
 * visible texts and saves it to target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class AppStart {
    @Test
    fun start() {
        // The server starts first, so the settings point at it before the app boots.
        val server = startStandInServer()
        val activity = launchApp().get()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // Waits until the splash has been left and the list shows items, not just until the first
        // screen appears.
        runUntil {
            nav.currentDestination?.id != R.id.splashFragment &&
                (activity.findViewById<RecyclerView>(R.id.blogList)?.adapter?.itemCount ?: 0) > 0
        }
        val root = activity.window.decorView
        println("Screen: ${activity.resources.getResourceEntryName(nav.currentDestination!!.id)}")
        visibleTexts(root).forEach { println("  $it") }
        val png = File("target/app-start.png")
        // The bitmap takes the decor view's laid-out size from the configured qualifiers. NATIVE
        // graphics mode makes draw produce real pixels.
        Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also {
            root.draw(Canvas(it))
            // PNG is lossless, so the quality argument has no effect.
            png.outputStream().use { out -> it.compress(Bitmap.CompressFormat.PNG, 100, out) }
        }
        println("Saved ${png.absolutePath}")
        // Signs out and stops the server only after the app's requests have finished.
        stopApp(server)
    }
}
