package org.dalradex.dfd

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.syladex.scldata.data.model.KyruusConfig
import com.syladex.scldata.data.settings.AppEnvironment
import com.syladex.scldata.data.settings.AppSettings
import epic.mychart.android.library.awaitRequests
import epic.mychart.android.library.countRequests
import epic.mychart.android.library.customobjects.MyChartManager
import java.nio.file.Paths
import java.time.Duration
import org.dalradex.dfd.ui.MainActivity
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import portalstub.PortalServer

/**
 * Starts the stand-in server and chooses it in the settings as the debug environment picker would:
 * as the app's environment, as the library's organization server and as the provider-search
 * environment.
 */
fun startStandInServer(): PortalServer {
    countRequests()
    val server = PortalServer.start(Paths.get("stubs/portalstub/data"))
    val app = RuntimeEnvironment.getApplication()
    // The environment holds the server's base URL and two page URLs, one per mode.
    GlobalContext.get().get<AppSettings>().environments = listOf(AppEnvironment(
        "Stand-in", server.baseUrl(), server.baseUrl() + "web/page?mode=estimates", server.baseUrl() + "web/page?mode=billing"))
    // Points the library at the same server as the app.
    MyChartManager.setServerUrl(app, server.baseUrl())
    // Provider search is sent to the server's providersearch path.
    GlobalContext.get().get<AppSettings>().kyruusConfigs = listOf(
        KyruusConfig("dalradex-app", "standin-secret", server.baseUrl() + "providersearch", "standin", "Stand-in"))
    return server
}

/**
 * Ends a test: waits for the requests still running, signs out of the library, waits for the
 * sign-out's request and stops the stand-in server.
 */
fun stopApp(server: PortalServer) {
    awaitRequests()
    // Cleared first, so signing out here does not call back into the app's logout handling.
    epic.mychart.android.library.api.authentication.WPAPIAuthentication.setOnLogoutListener(null)
    epic.mychart.android.library.api.authentication.WPAPIAuthentication.logout(null)
    // Waits again for the sign-out request, so stopping the server cannot cut it off.
    awaitRequests()
    server.stop()
}

/**
 * Compared by identity: Robolectric gives each test a new application, which needs the initializer
 * run again.
 */
private var processStarted: Application? = null

/**
 * Creates and shows the manifest's launcher activity; first, once per application, starts the
 * manifest's process-lifecycle initializer, as Android does (Robolectric starts no providers).
 * Each test's application is a new process, so the process owner's activity counts, which
 * Robolectric keeps from the tests before, start again.
 */
fun launchApp(): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    if (processStarted !== app) {
        val owner = ProcessLifecycleOwner.get()
        // Resets the private fields to a fresh process's values: counters 0, pause and stop marked
        // sent. A renamed field in the lifecycle library makes getDeclaredField throw.
        listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        // Robolectric starts no content providers, so the manifest's initializer is run by hand.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        processStarted = app
    }
    return Robolectric.buildActivity(MainActivity::class.java).setup()
}

/** Runs the main looper (its clock in frame steps) until [done] holds; fails after 10 s. */
fun runUntil(done: () -> Boolean) {
    // Each round sleeps 5 ms of real time for background threads, then advances the main looper
    // one 16 ms frame. The 10 s deadline is wall time.
    val deadline = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "the app did not settle" }
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }
}

/** The texts of the shown text views under [view], in layout order. */
fun visibleTexts(view: View): List<String> = when {
    // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
    // skipped whole.
    !view.isShown -> emptyList()
    // Blank texts are dropped.
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    // Children are visited in child index order.
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Signs in to the library as the sign-in screen does; fails when the stand-in refuses. */
fun signInToLibrary(username: String, password: String) {
    // login returns null on success, or the error.
    val error = epic.mychart.android.library.login(username, password)
    check(error == null) { "sign-in refused: ${error?.message}" }
}
