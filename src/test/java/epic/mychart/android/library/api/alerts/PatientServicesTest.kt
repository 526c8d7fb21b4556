/*
 * Checks three patient services once the full account is signed in: alerts for each of its two
 * patients, the care team fragment, and form links looked up by id. await turns each callback into
 * a return value by running the main looper until the listener fires. The helper objects at the
 * end either pass the result on or throw AssertionError where no failure is expected.
 */
package epic.mychart.android.library.api.alerts

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.R
import epic.mychart.android.library.api.extensibility.WPAPIFDILink
import epic.mychart.android.library.api.general.WPError
import epic.mychart.android.library.api.patient.WPAPIPatientManager
import epic.mychart.android.library.api.springboard.WPAPICareTeam
import epic.mychart.android.library.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PatientServicesTest : PortalTest() {

    @Test
    fun alertsAreThePatientsOwn() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        // getAlertsForPatient takes an activity, so a set-up FragmentActivity is built for it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // getPatients() must hold at least two entries, or the destructuring throws.
        val (self, proxy) = WPAPIPatientManager.getPatients()

        val alerts = await<List<IWPAlert>> { done -> WPAPIAlerts.getAlertsForPatient(activity, self, callback(done)) }

        // The alert order is fixed: a telemedicine alert first, then a balance-due alert whose
        // amount comes as a string.
        assertEquals("CSN-880041", (alerts[0] as IWPTelemedicineAlert).appointmentId)
        assertEquals("42.50", (alerts[1] as IWPBillingBalanceDueAlert).amountDue)
        // Casting the patient to PatientAccess shows the same titles kept on the patient object
        // after the call.
        assertEquals(alerts.map { it.title }, (self as epic.mychart.android.library.general.PatientAccess).alerts.map { it.title })
        val proxyAlerts = await<List<IWPAlert>> { done -> WPAPIAlerts.getAlertsForPatient(activity, proxy, callback(done)) }
        // The proxy gets exactly one alert, and that alert names the proxy as its patient.
        assertEquals(listOf(proxy), proxyAlerts.map { it.patient })
    }

    @Test
    fun careTeamFragmentListsTheCurrentPatientsCareTeam() {
        assertNull(signIn("jtaylor", "Walk-2027"))

        // onFailed throws, so a server error fails the test instead of handing await a null
        // fragment.
        val fragment = await<Fragment?> { done ->
            WPAPICareTeam.makeCareTeamFragment(object : WPAPICareTeam.IWPOnCreateCareTeamFragmentListener {
                override fun onCreated(fragment: Fragment?) = done(fragment)
                override fun onFailed(error: WPError?) = throw AssertionError(error?.message)
            })
        }!!
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so requireView() works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val rows = fragment.requireView().findViewById<android.view.ViewGroup>(R.id.wp_care_team_list)!!
        assertEquals(2, rows.childCount)
        assertEquals("Primary Care Provider", rows.getChildAt(0).findViewById<TextView>(R.id.wp_care_team_role)!!.text)
    }

    @Test
    fun fdiLinkIsTheServersAddressForThePatient() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val patient = WPAPIPatientManager.getCurrentPatient()

        // A known form id resolves to a URL that carries the patient's account id as a query
        // parameter.
        val url = await<Any> { done -> WPAPIFDILink.getUrlString(patient, "100082", fdi(done)) }
        assertEquals("https://riverbend.example.org/forms/intake?patient=PT-1001", url)

        // An unknown id comes back as a WPError of type GENERIC_FAILURE instead of a URL.
        val unknown = await<Any> { done -> WPAPIFDILink.getUrlString(patient, "999", fdi(done)) }
        assertEquals(WPError.WPErrorType.GENERIC_FAILURE, (unknown as WPError).errorType)
    }

    /**
     * Alert failures throw rather than reach await, because no test here expects one.
     */
    private fun callback(done: (List<IWPAlert>) -> Unit) = object : WPAPIAlerts.IWPAlertsCallback {
        override fun onAlertsReceived(alerts: List<IWPAlert>) = done(alerts)
        override fun onAlertsFailed(patient: epic.mychart.android.library.api.patient.IWPPatient, error: WPError) =
            throw AssertionError(error.message)
    }

    /**
     * Unlike the alerts callback, both outcomes go to await, so the test can check the error type.
     */
    private fun fdi(done: (Any) -> Unit) = object : WPAPIFDILink.IWPOnGetFDILink {
        override fun onSucceeded(url: String) = done(url)
        override fun onFailed(error: WPError) = done(error)
    }
}
