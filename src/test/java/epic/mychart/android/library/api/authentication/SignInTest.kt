/*
 * Checks sign-in, refused sign-in, access checks and sign-out through the library's public
 * facades. signIn waits on the main looper for the login listener and returns the WPError, or null
 * on success. The last test swaps the AsyncTask executor for a plain list, runs two queued service
 * tasks on threads in a chosen order, and then calls countRequests to put back the counting
 * executor.
 */
package epic.mychart.android.library.api.authentication

import android.app.Activity
import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.await
import epic.mychart.android.library.countRequests
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.api.billing.WPAPIBilling
import epic.mychart.android.library.api.general.WPAccessResult
import epic.mychart.android.library.api.patient.WPAPIPatientManager
import epic.mychart.android.library.api.springboard.WPAPIHomepage
import epic.mychart.android.library.api.user.WPAPIUserManager
import epic.mychart.android.library.utilities.ServiceTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowPausedAsyncTask
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class SignInTest : PortalTest() {

    @Test
    fun goodAccountSignsInAndOpensAccess() {
        // Before any sign-in, the homepage check reports NOT_AUTHENTICATED.
        assertEquals(WPAccessResult.NOT_AUTHENTICATED, WPAPIHomepage.accessResultForHomepage())

        // The username is given in mixed case and still signs in.
        assertNull(signIn("JTaylor", "Walk-2027"))

        assertEquals(WPAPIUserManager.AuthenticationStatus.FULLY_AUTHENTICATED, WPAPIUserManager.getAuthenticationStatus())
        assertEquals("Jordan Taylor", WPAPIPatientManager.getCurrentPatient().name)
        assertEquals(WPAccessResult.ACCESS_ALLOWED, WPAPIHomepage.accessResultForHomepage())
        assertEquals(WPAccessResult.ACCESS_ALLOWED, WPAPIBilling.accessResultForBillingEstimates())
    }

    @Test
    fun refusedSignInReachesTheListenerAndSignsNothingIn() {
        // This password differs from the good one only in case and is refused. The error comes
        // back through the listener and is not thrown.
        val wrongPassword = signIn("jtaylor", "walk-2027")
        assertNotNull(wrongPassword)
        assertTrue(wrongPassword!!.message, wrongPassword.message.contains("incorrect"))
        assertNull(WPAPIUserManager.getUser())

        val locked = signIn("mlocked", "Locked-2027")
        assertTrue(locked!!.message, locked.message.contains("locked"))
        // A refused sign-in leaves no user, no patients and the NOT_AUTHENTICATED status.
        assertEquals(WPAPIUserManager.AuthenticationStatus.NOT_AUTHENTICATED, WPAPIUserManager.getAuthenticationStatus())
        assertTrue(WPAPIPatientManager.getPatients().isEmpty())
    }

    @Test
    fun accessChecksFollowTheServerThenThePatient() {
        assertNull(signIn("pbasic", "Basic-2027"))
        // The basic account's server lacks both features, so both checks stop at the server.
        assertEquals(WPAccessResult.MISSING_SERVER_UPDATE, WPAPIBilling.accessResultForBillingEstimates())
        assertEquals(WPAccessResult.MISSING_SERVER_UPDATE, WPAPIHomepage.accessResultForHomepage())

        WPAPIAuthentication.logout(null)
        assertNull(signIn("jtaylor", "Walk-2027"))
        // On the full account's server, the second patient fails on security instead.
        WPAPIPatientManager.setCurrentPatient(app, WPAPIPatientManager.getPatients()[1])
        assertEquals(WPAccessResult.MISSING_SECURITY, WPAPIBilling.accessResultForBillingEstimates())
    }

    @Test
    fun signOutRunsTheListenerAndEmptiesTheSession() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<String>()
        // shouldUseCustomUI returns true. The expected event order below has canDismissUI called
        // after onLogoutFinished.
        WPAPIAuthentication.setOnLogoutListener(object : WPAPIAuthentication.IWPOnLogoutListener {
            override fun onLogoutStarted(activity: Activity?) { events.add("started") }
            override fun onLogoutFinished(activity: Activity?) { events.add("finished") }
            override fun canDismissUI() { events.add("dismiss") }
            override fun shouldUseCustomUI() = true
        })

        // A request sent before the sign-out still reaches the session when the pool starts the sign-out first.
        val tasks = mutableListOf<Runnable>()
        // Queued tasks go into the list instead of running, so the test chooses which thread runs
        // each one and when.
        ShadowPausedAsyncTask.overrideExecutor { tasks.add(it) }
        lateinit var signOut: Thread
        // The listener hands over either the response text or an ErrorInfo, so the result is typed
        // as Any.
        val careTeam = await<Any> { done ->
            ServiceTask<String>(app, object : ServiceTask.Listener<String> {
                override fun onTaskCompleted(response: String) = done(response)
                override fun onTaskFailed(error: ErrorInfo) = done(error)
            }).sendRequest("api/CareTeam", null, String::class.java, null, 0)
            WPAPIAuthentication.logout(activity)
            // The sign-out task starts first on its own thread. join(500) gives it up to half a
            // second before the request starts, and it need not have finished by then.
            signOut = thread { tasks[1].run() }.apply { join(500) }
            // The request runs next, and its answer reaches await through the main looper.
            thread { tasks[0].run() }
        }
        // The test waits for the sign-out thread, so the session checks below see its final state.
        signOut.join()
        // The override above replaced the counting executor, so countRequests puts it back.
        countRequests()

        // The request got its text answer even though the sign-out had started first.
        assertTrue(careTeam.toString(), careTeam is String)
        assertEquals(listOf("started", "finished", "dismiss"), events)
        assertNull(WPAPIUserManager.getUser())
        assertNull(WPAPIPatientManager.getCurrentPatient())
        assertEquals(WPAccessResult.NOT_AUTHENTICATED, WPAPIHomepage.accessResultForHomepage())
    }
}
