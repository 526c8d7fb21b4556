/*
 * Tests the environment picker reached by long-pressing the version label on the sign-in screen,
 * with two PortalServers running per test. The first test adds the second server as an environment
 * and two provider-search configs to AppSettings before launch, picks entries through the
 * drop-downs' listeners, and checks toasts and saved settings. It then stops the first server and
 * restarts the app, so loaded content proves later calls go to the chosen server. The other tests
 * check that a signed-in user is sent back to home and that a non-debuggable build ignores the
 * long press.
 */
package org.dalradex.dfd.ui.environmentPicker

import android.content.pm.ApplicationInfo
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.squareup.moshi.Moshi
import com.syladex.scldata.data.model.KyruusConfig
import com.syladex.scldata.data.settings.AppEnvironment
import com.syladex.scldata.data.settings.AppSettings
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import org.dalradex.dfd.launchApp
import org.dalradex.dfd.runUntil
import org.dalradex.dfd.screen
import org.dalradex.dfd.startStandInServer
import org.dalradex.dfd.stopApp
import org.dalradex.dfd.ui.MainActivity
import org.dalradex.sclmychart.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import portalstub.PortalServer

/** The debug environment picker, opened from the sign-in screen's version. */
@RunWith(RobolectricTestRunner::class)
class EnvironmentPickerFragmentTest {
    private val server: PortalServer = startStandInServer()
    /**
     * A second server on the same data directory, resolved against the working directory; tearDown
     * stops it itself, not through stopApp.
     */
    private val second: PortalServer = PortalServer.start(Paths.get("stubs/portalstub/data"))
    /**
     * Fetched from Koin on every read, so a test that declares a new AppSettings sees that
     * instance afterwards.
     */
    private val settings get() = GlobalContext.get().get<AppSettings>()
    private lateinit var activity: MainActivity

    @After
    fun tearDown() {
        stopApp(server)
        second.stop()
    }

    private fun openSignIn() {
        activity = launchApp().get()
        runUntil { activity.findViewById<View>(R.id.signInUnauth)?.isShown == true }
        activity.findViewById<View>(R.id.signInUnauth).performClick()
        // The wait includes the version label because the long press is aimed at it.
        runUntil { activity.screen() == R.id.loginFragment && activity.findViewById<View>(R.id.appVersionNameValue) != null }
    }

    /**
     * Calls the drop-down's item listener directly with a null parent and the position as id, just
     * as a user's choice would.
     */
    private fun pick(switcher: Int, position: Int) =
        activity.findViewById<AutoCompleteTextView>(switcher).let { it.onItemClickListener.onItemClick(null, it, position, position.toLong()) }

    /**
     * Lists each adapter item as its toString text, in adapter order.
     */
    private fun entries(switcher: Int) =
        activity.findViewById<AutoCompleteTextView>(switcher).adapter.let { a -> (0 until a.count).map { a.getItem(it).toString() } }

    @Test
    fun versionLongPressOpensThePickerWhoseChoiceIsSavedAndServesTheNextCalls() {
        // Added before the app launches, so the picker lists the second server after the existing
        // one.
        settings.environments = settings.environments + AppEnvironment("Second", second.baseUrl(), second.baseUrl(), second.baseUrl())
        // Both configs point at the first server; their display names are the uppercased customer
        // names, e.g. north becomes NORTH.
        settings.kyruusConfigs = listOf("north", "south").map { KyruusConfig("id", "secret", server.baseUrl() + "kyruus", it, it.uppercase()) }
        openSignIn()
        activity.findViewById<View>(R.id.appVersionNameValue).performLongClick()
        runUntil { activity.screen() == R.id.environmentPickerFragment && activity.findViewById<View>(R.id.environmentSwitcher) != null }
        assertEquals(listOf("Stand-in", "Second"), entries(R.id.environmentSwitcher))
        assertEquals(listOf("NORTH", "SOUTH"), entries(R.id.kyruusSwitcher))

        pick(R.id.environmentSwitcher, 1)
        assertEquals("Environment: Second", ShadowToast.getTextOfLatestToast())
        pick(R.id.kyruusSwitcher, 1)
        assertEquals("Provider search: SOUTH", ShadowToast.getTextOfLatestToast())
        // The choices are saved at once: index 1 selects Second, and the provider config is the
        // one with customer south.
        assertEquals(1 to "south", settings.selectedEnvironmentIndex to settings.kyruusConfig?.customer)

        // With the first server stopped, content can load after restart only from the chosen
        // second server.
        server.stop()
        activity.findViewById<View>(R.id.restartFab).performClick()
        // The restart intent is recorded on the application, not on the activity.
        val restart = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        activity = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        // A non-empty blog list on the new activity shows its calls reached the second server.
        runUntil { (activity.findViewById<RecyclerView>(R.id.blogList)?.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun signedInThePickerLeavesAtOnce() {
        openSignIn()
        activity.findViewById<EditText>(R.id.id).setText("jtaylor")
        activity.findViewById<EditText>(R.id.password).setText("Walk-2027")
        // Signs in by hand instead of through a shared helper, so the picker is opened while
        // signed in.
        activity.findViewById<View>(R.id.login).performClick()
        runUntil { activity.screen() == R.id.homeFragment }
        // Navigates to the picker directly, since the long press needs the sign-in screen.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.environmentPickerFragment)
        // Landing back on home shows the picker leaves as soon as it sees a signed-in user.
        runUntil { activity.screen() == R.id.homeFragment }
    }

    @Test
    fun inANonDebugBuildTheLongPressDoesNothing() {
        val app = RuntimeEnvironment.getApplication()
        // Clears only the debuggable bit and keeps the other flags.
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        // A new AppSettings is declared after the flag change, so the app reads the non-debug
        // state instead of the one Koin already held.
        GlobalContext.get().declare(AppSettings(app, GlobalContext.get().get<Moshi>()))
        openSignIn()
        activity.findViewById<View>(R.id.appVersionNameValue).performLongClick()
        // A fixed one-second idle gives any navigation time to happen, since the test checks that
        // nothing changed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(R.id.loginFragment, activity.screen())
    }
}
