/*
 * Checks the order in which WPAPIAppointmentLocationManager reports what blocks appointment
 * monitoring. It then fetches the monitored appointment through await, which runs the main looper
 * until the callback fires. Each sign-in, permission grant and flag change below removes one
 * blocker, so the next result in the chain comes out.
 */
package epic.mychart.android.library.api

import android.Manifest
import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.api.general.WPAccessResult
import epic.mychart.android.library.api.geolocation.IWPAppointment
import epic.mychart.android.library.api.geolocation.WPAPIAppointmentLocationManager
import epic.mychart.android.library.await
import epic.mychart.android.library.utilities.FeatureFlags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppointmentArrivalTest : PortalTest() {

    @Test
    fun monitoringNeedsServerAccountSettingAndPermissionInThatOrder() {
        assertNull(signIn("pbasic", "Basic-2027"))
        // The basic account's server lacks the feature. So MISSING_SERVER_UPDATE is reported even
        // though location permission is also missing.
        assertEquals(WPAccessResult.MISSING_SERVER_UPDATE, WPAPIAppointmentLocationManager.accessResultForAppointmentMonitoring(app))
        assertNull(signIn("jtaylor", "Walk-2027"))
        // Signing in with the full account clears the server check. Fine location is still not
        // granted, so the missing permission is reported next.
        assertEquals(WPAccessResult.MISSING_APP_PERMISSION, WPAPIAppointmentLocationManager.accessResultForAppointmentMonitoring(app))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // With the permission granted, the disabled flag is the only blocker left. Turning the
        // flag back on gives ACCESS_ALLOWED.
        FeatureFlags.setAppointmentArrivalEnabled(false)
        assertEquals(WPAccessResult.FEATURE_SETTING_DISABLED, WPAPIAppointmentLocationManager.accessResultForAppointmentMonitoring(app))
        FeatureFlags.setAppointmentArrivalEnabled(true)
        assertEquals(WPAccessResult.ACCESS_ALLOWED, WPAPIAppointmentLocationManager.accessResultForAppointmentMonitoring(app))

        // The answer arrives through a callback, so await keeps running the main looper until it
        // is called or ten seconds pass.
        val appointment = await<IWPAppointment?> { done ->
            WPAPIAppointmentLocationManager.requestUpdateForMonitoredAppointment(app) { done(it) }
        }

        assertEquals("CSN-880057", appointment!!.csn)
        assertEquals("PT-1001", appointment.patient.accountId)
    }
}
