/*
 * Checks which screen each WPAPIAppointments factory targets by comparing the intent's component
 * class name. It covers signed-out, full-server and limited-server sessions. A factory returns
 * null instead of an intent when no one is signed in, the server lacks the feature, the
 * appointment id is blank, or the current patient cannot use it. Switching to the full account's
 * second patient shows some features moving between web mode and their own screens.
 */
package epic.mychart.android.library.api

import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.api.appointments.WPAPIAppointments
import epic.mychart.android.library.api.authentication.WPAPIAuthentication
import epic.mychart.android.library.api.patient.WPAPIPatientManager
import epic.mychart.android.library.appointments.AppointmentAvsWebViewActivity
import epic.mychart.android.library.appointments.WebCheckInOnlineActivity
import epic.mychart.android.library.scheduling.ScheduleStartActivity
import epic.mychart.android.library.telemedicine.JoinVideoVisitActivity
import epic.mychart.android.library.webapp.WebModeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppointmentFacadesTest : PortalTest() {

    @Test
    fun signedOutGetsNoIntent() {
        // No sign-in has happened yet in this test, so every factory returns null.
        assertNull(WPAPIAppointments.makeECheckInIntent(app, "CSN-880057", false))
        assertNull(WPAPIAppointments.makeAppointmentsListIntent(app))
        assertNull(WPAPIAppointments.makeSchedulingIntent(app))
        assertNull(WPAPIAppointments.makeOnDemandVideoVisitIntent(app))
    }

    @Test
    fun homePageDeepLinksComeFirstThenTheFeaturesOwnScreens() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        // For the first patient, check-in and the visit summary open WebModeActivity, while
        // scheduling and on-demand video open their own activities.
        assertEquals(WebModeActivity::class.java.name, screen(WPAPIAppointments.makeECheckInIntent(app, "CSN-880057", false)))
        assertEquals(WebModeActivity::class.java.name, screen(WPAPIAppointments.makeAppointmentAVSIntent(app, "CSN-880020")))
        assertEquals(ScheduleStartActivity::class.java.name, screen(WPAPIAppointments.makeSchedulingIntent(app)))
        assertEquals(JoinVideoVisitActivity::class.java.name, screen(WPAPIAppointments.makeOnDemandVideoVisitIntent(app)))
        // A blank appointment id gives null even for a patient who can check in.
        assertNull(WPAPIAppointments.makeECheckInIntent(app, " ", false))

        // With the second patient current, check-in and scheduling give null and the summary opens
        // AppointmentAvsWebViewActivity. The appointments list opens in web mode.
        WPAPIPatientManager.setCurrentPatient(app, WPAPIPatientManager.getPatients()[1])
        assertNull(WPAPIAppointments.makeECheckInIntent(app, "CSN-880093", false))
        assertEquals(AppointmentAvsWebViewActivity::class.java.name, screen(WPAPIAppointments.makeAppointmentAVSIntent(app, "CSN-880093")))
        assertEquals(WebModeActivity::class.java.name, screen(WPAPIAppointments.makeAppointmentsListIntent(app)))
        assertNull(WPAPIAppointments.makeSchedulingIntent(app))
    }

    @Test
    fun serverWithoutTheFeatureGivesNoIntent() {
        assertNull(signIn("pbasic", "Basic-2027"))
        assertNull(WPAPIAppointments.makeSchedulingIntent(app))
        assertNull(WPAPIAppointments.makeAppointmentsListIntent(app))
        assertNull(WPAPIAppointments.makeOnDemandVideoVisitIntent(app))
    }

    @Test
    fun arrivalCheckInOpensTheCheckInScreenForTheAppointment() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val patient = WPAPIPatientManager.getCurrentPatient()

        val intent = WPAPIAppointments.getCheckInIntentForCSN(app, "CSN-880057", java.util.Date(), patient, false)!!

        assertEquals(WebCheckInOnlineActivity::class.java.name, screen(intent))
        // A null date gives no check-in intent for the same appointment and patient.
        assertNull(WPAPIAppointments.getCheckInIntentForCSN(app, "CSN-880057", null, patient, false))
        // After the basic account signs in, the same patient object no longer gets a check-in
        // intent.
        WPAPIAuthentication.logout(null)
        assertNull(signIn("pbasic", "Basic-2027"))
        assertNull(WPAPIAppointments.getCheckInIntentForCSN(app, "CSN-880057", java.util.Date(), patient, false))
    }

    /**
     * The double-bang operator throws if the factory returned null, so every screen check also
     * asserts that an intent exists.
     */
    private fun screen(intent: android.content.Intent?) = intent!!.component!!.className
}
