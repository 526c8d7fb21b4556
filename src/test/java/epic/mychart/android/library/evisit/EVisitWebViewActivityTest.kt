/*
 * Walks the e-visit web screen through its pages on the test server and checks the two ways it
 * closes. A submitted visit finishes the screen and shows a toast. A check-in link hands off to
 * the check-in screen for the visit named in the page, and the e-visit screen then finishes.
 */
package epic.mychart.android.library.evisit

import android.content.Intent
import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.appointments.WebCheckInOnlineActivity
import epic.mychart.android.library.awaitPageUrl
import epic.mychart.android.library.followLink
import epic.mychart.android.library.startWebScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EVisitWebViewActivityTest : PortalTest() {

    @Test
    fun finishedStatusClosesWithTheSubmittedMessage() {
        signIn("jtaylor", "Walk-2027")
        val activity = startWebScreen(EVisitWebViewActivity::class.java, Intent(app, EVisitWebViewActivity::class.java)).get()
        awaitPageUrl(activity)
        followLink(activity, "Next")
        // Next only moves to another page, and the screen stays open until Submit.
        assertFalse(activity.isFinishing)
        followLink(activity, "Submit")

        assertTrue(activity.isFinishing)
        assertEquals("Your e-visit has been submitted.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun checkInLinkOpensCheckInForTheVisitAndCloses() {
        signIn("jtaylor", "Walk-2027")
        val activity = startWebScreen(EVisitWebViewActivity::class.java, Intent(app, EVisitWebViewActivity::class.java)).get()
        awaitPageUrl(activity)
        followLink(activity, "Check in for your next visit")

        val checkIn = shadowOf(activity).nextStartedActivity
        assertEquals(WebCheckInOnlineActivity::class.java.name, checkIn.component!!.className)
        // The visit id from the link is passed under the check-in screen's extra key.
        assertEquals("CSN-880041", checkIn.getStringExtra("epic.mychart.android.library.appointments.WebCheckInOnlineActivity#apptcsnkey"))
        // The e-visit screen finishes once it hands off to check-in.
        assertTrue(activity.isFinishing)
    }
}
