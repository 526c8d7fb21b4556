/*
 * Tests WebModeActivity, which shows a page for a mode name plus optional query parameters. The
 * page's URL carries a session token that the server accepts only while the session lives. A
 * "Done" link closes the screen, and an account whose organization has no app pages gets the
 * load-error dialog.
 */
package epic.mychart.android.library.webapp

import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.R
import epic.mychart.android.library.api.authentication.WPAPIAuthentication
import epic.mychart.android.library.awaitPageUrl
import epic.mychart.android.library.followLink
import epic.mychart.android.library.httpGet
import epic.mychart.android.library.startWebScreen
import epic.mychart.android.library.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WebModeActivityTest : PortalTest() {

    @Test
    fun loadsTheModesPageAndClosesWhenItIsDone() {
        signIn("jtaylor", "Walk-2027")
        // startWebScreen starts the activity, and awaitPageUrl waits for the URL its web view
        // loads.
        val list = startWebScreen(WebModeActivity::class.java, WebModeActivity.makeIntent(app, "visitslist", null)).get()
        assertTrue(httpGet(awaitPageUrl(list)).second.contains("CSN-880041 at 2027-02-20T14:00:00Z"))

        val other = startWebScreen(WebModeActivity::class.java, WebModeActivity.makeIntent(app, "medications", mapOf("view" to "all"))).get()
        val url = awaitPageUrl(other)
        // The parameter map passed to makeIntent ends up in the page URL's query string.
        assertTrue(url, url.contains("view=all"))
        followLink(other, "Done")
        // Following the page's "Done" link finishes the activity.
        assertTrue(other.isFinishing)
    }

    @Test
    fun pagesNeedALiveTokenFromTheWebSessionService() {
        signIn("jtaylor", "Walk-2027")
        val url = awaitPageUrl(startWebScreen(WebModeActivity::class.java, WebModeActivity.makeIntent(app, "visitslist", null)).get())
        assertEquals(200, httpGet(url).first)
        // Only the token is swapped for another hex value, so the 403 comes from the token alone.
        assertEquals(403, httpGet(url.replace(Regex("token=[0-9a-f]+"), "token=0123")).first)

        WPAPIAuthentication.logout(null)
        // The token is invalidated after logout's request completes, so the test polls until the
        // page is refused.
        waitFor { httpGet(url).first == 403 }
    }

    @Test
    fun anOrganizationWithoutAppPagesGetsTheLoadError() {
        signIn("pbasic", "Basic-2027")
        startWebScreen(WebModeActivity::class.java, WebModeActivity.makeIntent(app, "visitslist", null))

        // The error shows as an AlertDialog, not as a page; its message view holds the library's
        // load-error string.
        val alert = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(alert.isShowing)
        val message = alert.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        assertEquals(app.getString(R.string.wp_web_load_error), message)
    }
}
