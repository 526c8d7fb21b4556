package epic.mychart.android.library

import android.os.AsyncTask
import android.os.Looper
import android.app.Application
import epic.mychart.android.library.api.authentication.WPAPIAuthentication
import epic.mychart.android.library.api.general.WPAPIMyChartLibrary
import epic.mychart.android.library.api.general.WPError
import epic.mychart.android.library.customobjects.MyChartManager
import okhttp3.OkHttpClient
import org.dalradex.dfd.stopApp
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask
import portalstub.PortalServer
import java.nio.file.Paths
import java.util.concurrent.atomic.AtomicInteger

/**
 * Starts the library as the app does and points it at an in-process stand-in server.
 */
abstract class PortalTest {
    protected lateinit var server: PortalServer
    protected val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startLibrary() {
        // Installed before the library starts, so any service task it sends while initialising is
        // already counted.
        countRequests()
        server = PortalServer.start(Paths.get("stubs/portalstub/data"))
        WPAPIMyChartLibrary.initializeMyChartLibrary(app)
        MyChartManager.setServerUrl(app, server.baseUrl())
    }

    @After
    fun stopLibrary() = stopApp(server)

    /** Signs in; returns the error, or null on success. */
    protected fun signIn(username: String, password: String): WPError? = login(username, password)
}

/** Signs in through the library, as the sign-in screen does; returns the error, or null on success. */
fun login(username: String, password: String): WPError? = await { done ->
    WPAPIAuthentication.login(object : WPAPIAuthentication.IWPOnLoginListener {
        // Any call throws, so a sign-in path that tried to show a fragment fails the test instead
        // of hanging.
        override fun getSupportFragmentManager() = throw UnsupportedOperationException()
        override fun onLoginSucceeded() = done(null)
        override fun onLoginFailed(error: WPError) = done(error)
    }, username, password)
}

/**
 * Runs the main looper until the callback handed to block is called, and returns its value.
 */
fun <T> await(block: ((T) -> Unit) -> Unit): T {
    // Collects every call; single() below fails the test if the callback fired more than once
    // before the loop noticed.
    val results = mutableListOf<T>()
    block { results.add(it) }
    // At most 10 s, about 2,000 passes of 5 ms; the sleep lets background threads post their
    // answers before the looper is idled.
    val deadline = System.currentTimeMillis() + 10_000
    while (results.isEmpty()) {
        check(System.currentTimeMillis() < deadline) { "no callback" }
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idle()
    }
    return results.single()
}

/** The library's service tasks of the running test that have not yet handed on their answer. */
private var tasksRunning = AtomicInteger()

/**
 * Runs the library's service tasks on their usual pool, counted for [awaitRequests]. Robolectric
 * drops this after each test, so each test's set-up calls it.
 */
fun countRequests() {
    // A fresh counter per test replaces the shared one, so a task left over from an earlier test
    // decrements its own counter, not this test's.
    val running = AtomicInteger().also { tasksRunning = it }
    ShadowPausedAsyncTask.overrideExecutor { task ->
        running.incrementAndGet()
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            try {
                task.run()
            } finally {
                running.decrementAndGet()
            }
        }
    }
}

/** Holds the service tasks that [block] sends, then lets them answer: a screen stopped in [block] gets them while stopped. */
fun answerAfter(block: () -> Unit) {
    val held = mutableListOf<Runnable>()
    // While this executor is set, tasks are only queued, so nothing answers during block.
    ShadowPausedAsyncTask.overrideExecutor { held.add(it) }
    block()
    // Counting is restored first so tasks the held ones start are counted; the held ones
    // themselves run right here on the test thread.
    countRequests()
    held.forEach { it.run() }
    awaitRequests()
}

/**
 * Runs the main looper until every request sent so far has answered and its answer is handled:
 * the library's service tasks and the app's HTTP calls. A test ends with it, so that no answer
 * reaches the next test.
 */
fun awaitRequests() {
    // Null when there is no Koin context or no OkHttpClient in it; then only tasks and the looper
    // are checked.
    val calls = GlobalContext.getOrNull()?.getOrNull<OkHttpClient>()?.dispatcher
    // All three must hold in the same pass: an answered call or task may still post its handling
    // to the main looper.
    waitFor { tasksRunning.get() == 0 && (calls?.runningCallsCount() ?: 0) == 0 && shadowOf(Looper.getMainLooper()).isIdle }
}
