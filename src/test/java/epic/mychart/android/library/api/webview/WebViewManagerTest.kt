/*
 * Requests a custom URL for a web mode and checks each outcome. A single callback adapter hands
 * either the URL response or the error to await as Any, and each caller casts to the type it
 * expects. The cases are a request made before sign-in, a valid mode whose URL points at the test
 * server and carries the extra parameter, a blank mode, and an account whose server lacks the
 * needed update.
 */
package epic.mychart.android.library.api.webview

import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.api.authentication.WPAPIAuthentication
import epic.mychart.android.library.api.general.WPError
import epic.mychart.android.library.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebViewManagerTest : PortalTest() {

    @Test
    fun customUrlForAModeComesFromTheServersWebSession() {
        // This request comes before any sign-in, so it fails with NOT_AUTHENTICATED.
        assertEquals(WPError.WPErrorType.NOT_AUTHENTICATED, (create("visitslist") as WPError).errorType)
        assertNullSignIn("jtaylor", "Walk-2027")

        val response = create("visitslist") as WPAPIWebViewManager.IWPMyChartUrlResponse

        // The URL itself is the assertion message, so a failure shows what came back.
        assertTrue(response.myChartUrl, response.myChartUrl.startsWith(server.baseUrl()) && "csn=CSN-880057" in response.myChartUrl)
        assertTrue(response.allowedHosts.toString(), "127.0.0.1" in response.allowedHosts)
        // A mode of a single space is rejected with a generic failure instead of a URL.
        assertEquals(WPError.WPErrorType.GENERIC_FAILURE, (create(" ") as WPError).errorType)

        // Logging out first lets the second account sign in alone, so the same mode now reports
        // MISSING_SERVER_UPDATE.
        WPAPIAuthentication.logout(null)
        assertNullSignIn("pbasic", "Basic-2027")
        assertEquals(WPError.WPErrorType.MISSING_SERVER_UPDATE, (create("visitslist") as WPError).errorType)
    }

    private fun assertNullSignIn(user: String, password: String) = assertEquals(null, signIn(user, password))

    /**
     * If the other callback fires, the caller's cast throws ClassCastException, which fails the
     * test just as an assertion would.
     */
    private fun create(mode: String) = await<Any> { done ->
        WPAPIWebViewManager.createCustomMyChartUrlForMode(app, mode, mapOf("csn" to "CSN-880057"),
            object : WPAPIWebViewManager.IWPCreateMyChartUrlCallback {
                override fun onUrlCreated(urlResponse: WPAPIWebViewManager.IWPMyChartUrlResponse) = done(urlResponse)
                override fun onUrlCreationFailed(error: WPError) = done(error)
            })
    }
}
