/*
 * Tests when the switch-organization onboarding overlay appears on the login screen, and that
 * dismissing it is remembered. openLoginScreen builds the activity and checks that the overlay
 * starts hidden. It then advances the main looper by one second so the delayed reveal can run. The
 * test dismisses the overlay, then opens a second login screen to show the choice persists across
 * activity instances.
 */
package epic.mychart.android.library.prelogin

import android.os.Looper
import android.view.View
import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SwitchOrganizationOnboardingViewTest : PortalTest() {

    private fun openLoginScreen(): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.Switch_Organizations_Onboarding).visibility)
        // idleFor runs the tasks posted to the main looper that fall due within one second, which
        // is when the overlay is expected to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    @Test
    fun showsOnceAfterItsDelayAndDismissingItIsRemembered() {
        val activity = openLoginScreen()
        val overlay = activity.requireViewById<View>(R.id.Switch_Organizations_Onboarding)
        assertEquals(View.VISIBLE, overlay.visibility)
        // While the overlay shows, the normal menu button is hidden and a separate switch button
        // on the overlay is shown.
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.wp_login_menu_button).visibility)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.wp_switchorganization_button_for_onboarding).visibility)

        activity.requireViewById<View>(R.id.wp_onboarding_button).performClick()
        assertEquals(View.GONE, overlay.visibility)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.wp_login_menu_button).visibility)

        // The second screen gets the same one-second wait, so a hidden overlay here means it did
        // not show again, not that it has yet to appear.
        val again = openLoginScreen()
        assertEquals(View.GONE, again.requireViewById<View>(R.id.Switch_Organizations_Onboarding).visibility)
        assertEquals(View.VISIBLE, again.requireViewById<View>(R.id.wp_login_menu_button).visibility)
    }
}
