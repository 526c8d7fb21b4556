package epic.mychart.android.library

import android.os.Looper
import android.app.Application
import epic.mychart.android.library.api.authentication.WPAPIAuthentication
import epic.mychart.android.library.api.general.WPAPIMyChartLibrary
import epic.mychart.android.library.api.general.WPError
import epic.mychart.android.library.customobjects.MyChartManager
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import portalstub.PortalServer
import java.nio.file.Paths

/**
 * Starts the library as the app does and points it at an in-process stand-in server.
 */
abstract class PortalTest {
    protected lateinit var server: PortalServer
    protected val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startLibrary() {
        server = PortalServer.start(Paths.get("stubs/portalstub/data"))
        WPAPIMyChartLibrary.initializeMyChartLibrary(app)
        MyChartManager.setServerUrl(app, server.baseUrl())
    }

    @After
    fun stopLibrary() {
        WPAPIAuthentication.setOnLogoutListener(null)
        WPAPIAuthentication.logout(null)
        server.stop()
    }

    /** Signs in; returns the error, or null on success. */
    protected fun signIn(username: String, password: String): WPError? = login(username, password)
}

/** Signs in through the library, as the sign-in screen does; returns the error, or null on success. */
fun login(username: String, password: String): WPError? = await { done ->
    WPAPIAuthentication.login(object : WPAPIAuthentication.IWPOnLoginListener {
        override fun getSupportFragmentManager() = throw UnsupportedOperationException()
        override fun onLoginSucceeded() = done(null)
        override fun onLoginFailed(error: WPError) = done(error)
    }, username, password)
}

/**
 * Runs the main looper until the callback handed to block is called, and returns its value.
 */
fun <T> await(block: ((T) -> Unit) -> Unit): T {
    val results = mutableListOf<T>()
    block { results.add(it) }
    val deadline = System.currentTimeMillis() + 10_000
    while (results.isEmpty()) {
        check(System.currentTimeMillis() < deadline) { "no callback" }
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idle()
    }
    return results.single()
}
