/*
 * Drives the idle timer through Robolectric's paused main looper. Advancing the looper clock by
 * the timer's timeout fires the timer, and resetTimer restarts its countdown. The first test
 * records the order of the listener calls and whether a user exists at each one. It then checks
 * that the session ended and that the registered timeout activity was started. The second test
 * shows that a reset just before expiry keeps the user signed in for one more full period.
 */
package epic.mychart.android.library.api.timer

import android.app.Activity
import android.os.Looper
import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.api.general.WPAPIMyChartLibrary
import epic.mychart.android.library.api.user.WPAPIUserManager
import epic.mychart.android.library.timer.IdleTimerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IdleTimeoutTest : PortalTest() {

    /**
     * Built from the manager's own constant, so the waits below follow the real timeout length.
     */
    private val timeout = Duration.ofMillis(IdleTimerManager.TIMEOUT_MILLIS)

    @Test
    fun timeoutRunsTheListenersEndsTheSessionAndOpensTheTimeoutScreen() {
        // Registered before sign-in, so the timeout opens this class, which the last assertion
        // reads from the next started activity.
        WPAPIMyChartLibrary.getMyChartLibrary()!!.setIdleTimeoutActivityClass(TimeoutActivity::class.java)
        assertNull(signIn("jtaylor", "Walk-2027"))
        val events = mutableListOf<String>()
        WPAPIIdleTimer.addTimeoutListener(object : WPAPIIdleTimer.IWPOnIdleTimeoutListener {
            // Each event records whether a user still exists, which shows that onIdleTimeout runs
            // before the session ends and onIdleTimeoutComplete runs after.
            override fun onIdleTimeout() { events.add("timeout:" + (WPAPIUserManager.getUser() != null)) }
            override fun onIdleTimeoutComplete() { events.add("complete:" + (WPAPIUserManager.getUser() != null)) }
        })

        // idleFor advances the looper clock and runs every task that falls due in that time,
        // including the timer's delayed callback.
        shadowOf(Looper.getMainLooper()).idleFor(timeout)

        assertEquals(listOf("timeout:true", "complete:false"), events)
        assertEquals(WPAPIUserManager.AuthenticationStatus.NOT_AUTHENTICATED, WPAPIUserManager.getAuthenticationStatus())
        assertEquals(TimeoutActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun interactionPostponesTheTimeout() {
        assertNull(signIn("jtaylor", "Walk-2027"))

        // Each wait stops one minute short of the timeout; together the two waits come to almost
        // twice the timeout, so a user still present shows that the reset restarted the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(timeout.minusMinutes(1))
        WPAPIIdleTimer.resetTimer()
        shadowOf(Looper.getMainLooper()).idleFor(timeout.minusMinutes(1))
        assertNotNull(WPAPIUserManager.getUser())

        // One more minute completes a full timeout since the reset, so the user is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertNull(WPAPIUserManager.getUser())
    }

    class TimeoutActivity : Activity()
}
