/*
 * Opens the test screen from Home while signed out and taps two entries, expecting each to show
 * the section-unavailable toast instead of opening.
 */
package org.dalradex.dfd.ui.epictestscreen

import android.view.View
import org.dalradex.dfd.openFromHome
import org.dalradex.dfd.startStandInServer
import org.dalradex.dfd.stopApp
import org.dalradex.sclmychart.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import portalstub.PortalServer

/** The test screen (signed out only): entry points the library refuses say so. */
@RunWith(RobolectricTestRunner::class)
class TestScreenTest {
    /**
     * A field initializer, so each test starts its own server, which tearDown passes to stopApp.
     */
    private val server: PortalServer = startStandInServer()

    @After
    fun tearDown() = stopApp(server)

    @Test
    fun entriesTheLibraryRefusesSaySo() {
        val activity = openFromHome(R.id.btnTestEpic, R.id.testFragment)
        for (entry in listOf(R.id.btnSchedule, R.id.btnOnDemand)) {
            // Resets the toast record each turn, so the latest toast is known to come from this
            // click.
            ShadowToast.reset()
            activity.findViewById<View>(entry).performClick()
            assertEquals(activity.getString(R.string.app_section_unavailable), ShadowToast.getTextOfLatestToast())
        }
    }
}
