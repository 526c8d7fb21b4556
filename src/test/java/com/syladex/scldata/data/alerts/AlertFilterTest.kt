/*
 * Checks AlertFilter.isForPatient using alerts for two patients of one signed-in account. The
 * alerts for both patients are fetched through the library API and joined into one list. That list
 * is then filtered once for each patient, and each filter should keep only that patient's alert
 * identifiers.
 */
package com.syladex.scldata.data.alerts

import androidx.fragment.app.FragmentActivity
import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.api.alerts.IWPAlert
import epic.mychart.android.library.api.alerts.WPAPIAlerts
import epic.mychart.android.library.api.general.WPError
import epic.mychart.android.library.api.patient.IWPPatient
import epic.mychart.android.library.api.patient.WPAPIPatientManager
import epic.mychart.android.library.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertFilterTest : PortalTest() {

    @Test
    fun onlyTheViewedPatientsAlertsAreKept() {
        // Any non-null result from signIn fails the test at once, before an alert fetch can be
        // attempted.
        assertNull(signIn("jtaylor", "Walk-2027"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Takes the first two patients in the list, called self and proxy here.
        val (self, proxy) = WPAPIPatientManager.getPatients()
        val alerts = alertsOf(activity, self) + alertsOf(activity, proxy)

        assertEquals(listOf("AL-501", "AL-502"), alerts.filter { AlertFilter.isForPatient(it, self) }.map { it.identifier })
        assertEquals(listOf("AL-601"), alerts.filter { AlertFilter.isForPatient(it, proxy) }.map { it.identifier })
    }

    /**
     * await turns the callback API into a direct return value: the received list goes to done. A
     * failed fetch throws an AssertionError carrying the error's message, which fails the test.
     */
    private fun alertsOf(activity: FragmentActivity, patient: IWPPatient): List<IWPAlert> = await { done ->
        WPAPIAlerts.getAlertsForPatient(activity, patient, object : WPAPIAlerts.IWPAlertsCallback {
            override fun onAlertsReceived(alerts: List<IWPAlert>) = done(alerts)
            override fun onAlertsFailed(patient: IWPPatient, error: WPError) = throw AssertionError(error.message)
        })
    }
}
