/*
 * Robolectric tests for the arrival-reminder setup screen. They check which signed-in accounts get
 * an intent that opens it, and how its skip and approve buttons change the appointment that the
 * location manager reports as monitored. They also check the intent that check-in on arrival
 * builds for a proxy patient. monitoredCsn blocks on the location API's callback through await, so
 * every assertion reads the state left after a screen was answered. The helpers read the signed-in
 * session, so each test signs in before it calls userContext.
 */
package epic.mychart.android.library.location.activities

import android.Manifest
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.UserContext
import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.R
import epic.mychart.android.library.api.geolocation.IWPAppointment
import epic.mychart.android.library.api.geolocation.WPAPIAppointmentLocationManager
import epic.mychart.android.library.appointments.Models.Appointment
import epic.mychart.android.library.await
import epic.mychart.android.library.location.ArrivalReminderManager
import epic.mychart.android.library.scheduling.waitUntil
import epic.mychart.android.library.utilities.AppSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AppointmentArrivalSetupActivityTest : PortalTest() {

    /**
     * The cast fails with ClassCastException when the current context is not a UserContext, so
     * callers use this only after signIn.
     */
    private fun userContext() = ContextProvider.get().context as UserContext

    /**
     * await turns the callback request into a blocking call that returns the monitored
     * appointment's CSN, or null when the callback gives null.
     */
    private fun monitoredCsn() = await<IWPAppointment?> { done ->
        WPAPIAppointmentLocationManager.requestUpdateForMonitoredAppointment(app) { done(it) }
    }?.csn

    /**
     * Builds an Appointment from the CSN alone and clicks the given button. The test fails here if
     * that button leaves the screen open, so callers can check saved state right away. The !!
     * turns a null intent into an immediate failure.
     */
    private fun answer(csn: String, buttonId: Int): AppointmentArrivalSetupActivity {
        val intent = AppointmentArrivalSetupActivity.createIntent(app, userContext(), Appointment(csn, null), 0)!!
        val activity = Robolectric.buildActivity(AppointmentArrivalSetupActivity::class.java, intent).setup().get()
        activity.requireViewById<android.view.View>(buttonId).performClick()
        assertTrue(activity.isFinishing)
        return activity
    }

    @Test
    fun onlyAllowedAccessResultsOpenTheSetUp() {
        // With no user context the factory returns null, even before any sign-in.
        assertNull(AppointmentArrivalSetupActivity.createIntent(app, null))
        assertNull(signIn("pbasic", "Basic-2027"))
        assertNull(AppointmentArrivalSetupActivity.createIntent(app, userContext()))
        assertNull(signIn("jtaylor", "Walk-2027"))
        // Without the location permission the page still opens, so the user can be asked for it.
        assertNotNull(AppointmentArrivalSetupActivity.createIntent(app, userContext()))
    }

    @Test
    fun approvingSavesAReminderForTheAppointmentAndDecliningSavesNone() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Baseline before any answer, so the later check can tell a change from the starting
        // state.
        assertEquals("CSN-880057", monitoredCsn())

        answer("CSN-880041", R.id.wp_arrival_setup_skip)
        assertEquals(app.getString(R.string.wp_appointment_arrival_decline_reminder), ShadowToast.getTextOfLatestToast())
        // Skipping shows the decline toast and leaves the monitored appointment as it was.
        assertEquals("CSN-880057", monitoredCsn())

        // CSN-880041 is earlier, so once its reminder is saved it is the monitored appointment.
        answer("CSN-880041", R.id.wp_arrival_setup_approve)
        // The reminder is saved asynchronously, so this polls through waitUntil, which gives up
        // after 10 seconds.
        waitUntil { monitoredCsn() == "CSN-880041" }
    }

    @Test
    fun checkInOnArrivalOpensTheCheckInForThePatient() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        // The second patient in the session list; the intent is expected to carry its index, 1, in
        // the patient-index extra.
        val proxy = AppSession.getPatients()[1]
        val intent = ArrivalReminderManager.makeCheckInIntent(app, "CSN-880093", Date(), proxy, false)
        assertEquals("epic.mychart.android.library.appointments.WebCheckInOnlineActivity", intent.component!!.className)
        assertEquals(1, intent.getIntExtra("geofence#patientIndexKey", -1))
        assertEquals("CSN-880093", intent.getStringExtra("epic.mychart.android.library.appointments.WebCheckInOnlineActivity#apptcsnkey"))
    }
}
