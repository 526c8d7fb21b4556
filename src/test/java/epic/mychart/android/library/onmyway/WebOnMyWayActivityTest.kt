/*
 * Starts the web "on my way" screen after sign-in, fetches the page it loaded over HTTP and
 * follows that page's links through the activity. A destination link must start an ACTION_VIEW geo
 * intent with the place name URL-encoded in the query. The arrival link must finish the screen.
 */
package epic.mychart.android.library.onmyway

import android.content.Intent
import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.awaitPageUrl
import epic.mychart.android.library.follow
import epic.mychart.android.library.followLink
import epic.mychart.android.library.httpGet
import epic.mychart.android.library.linkOf
import epic.mychart.android.library.startWebScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebOnMyWayActivityTest : PortalTest() {

    @Test
    fun destinationLinksOpenTheMapAndArrivingCloses() {
        signIn("jtaylor", "Walk-2027")
        val activity = startWebScreen(WebOnMyWayActivity::class.java, Intent(app, WebOnMyWayActivity::class.java)).get()
        // httpGet gives a pair whose second element is the page body, which linkOf searches for
        // link targets.
        val page = httpGet(awaitPageUrl(activity)).second

        assertTrue(follow(activity, linkOf(page, "Directions to Riverbend Health Partners")))
        val map = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, map.action)
        // In a geo URI, coordinates 0,0 with a q parameter ask the map app to search by the text;
        // spaces are sent as %20.
        assertEquals("geo:0,0?q=Riverbend%20Health%20Partners", map.dataString)

        followLink(activity, "I have arrived")
        assertTrue(activity.isFinishing)
    }
}
