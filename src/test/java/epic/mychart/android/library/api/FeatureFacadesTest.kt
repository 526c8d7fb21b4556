/*
 * Checks the message, medication, test-result, check-in and now-feature facades. Intents depend on
 * a signed-in patient, a server that offers the feature, and the security point the patient holds.
 * Web-mode intents are really started under Robolectric. awaitPageUrl waits for the first loaded
 * URL, and httpGet then fetches that URL, so the assertions read the HTML the server returns.
 * Limited-server cases sign out and sign back in with the basic account.
 */
package epic.mychart.android.library.api

import android.content.Intent
import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.api.appointments.WPAPIAppointments
import epic.mychart.android.library.api.authentication.WPAPIAuthentication
import epic.mychart.android.library.api.general.WPAccessResult
import epic.mychart.android.library.api.general.WPError
import epic.mychart.android.library.api.medications.WPAPIMedications
import epic.mychart.android.library.api.messages.WPAPIMessages
import epic.mychart.android.library.api.mychartnow.WPAPIMyChartNow
import epic.mychart.android.library.api.testresults.WPAPITestResults
import epic.mychart.android.library.await
import epic.mychart.android.library.awaitPageUrl
import epic.mychart.android.library.httpGet
import epic.mychart.android.library.startWebScreen
import epic.mychart.android.library.messages.ComposeActivity
import epic.mychart.android.library.messages.MessagesActivity
import epic.mychart.android.library.testresults.TestResultDetailActivity
import epic.mychart.android.library.utilities.AppSession
import epic.mychart.android.library.webapp.WebModeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeatureFacadesTest : PortalTest() {

    @Test
    fun intentsNeedASignedInPatientTheServerAndTheSecurityPoint() {
        // Nothing is signed in yet, so each factory returns null.
        assertNull(WPAPIMessages.makeComposeMessageIntent(app))
        assertNull(WPAPIMedications.makeMedicationsIntent(app))
        assertNull(WPAPITestResults.makeTestResultsListIntent(app))

        assertNull(signIn("jtaylor", "Walk-2027"))
        assertEquals(ComposeActivity::class.java.name, WPAPIMessages.makeComposeMessageIntent(app)!!.component!!.className)
        assertEquals(MessagesActivity::class.java.name, WPAPIMessages.makeMessageListIntent(app)!!.component!!.className)
        // The medications intent is started as a real WebModeActivity. awaitPageUrl runs the main
        // looper until the web view has loaded a URL and reports that page as finished.
        val medications = startWebScreen(WebModeActivity::class.java, WPAPIMedications.makeMedicationsIntent(app)!!).get()
        assertTrue(httpGet(awaitPageUrl(medications)).second.contains("medications for Jordan Taylor"))
        assertEquals(WebModeActivity::class.java.name, WPAPITestResults.makeTestResultsListIntent(app)!!.component!!.className)

        WPAPIAuthentication.logout(null)
        assertNull(signIn("pbasic", "Basic-2027"))
        // On the basic account the blockers differ by feature. Compose fails on security, while
        // the message list and test results fail on the server update.
        assertEquals(WPAccessResult.MISSING_SECURITY, WPAPIMessages.accessResultForComposeMessage())
        assertEquals(WPAccessResult.MISSING_SERVER_UPDATE, WPAPIMessages.accessResultForMessageList())
        assertNull(WPAPIMessages.makeComposeMessageIntent(app))
        assertEquals(WPAccessResult.MISSING_SERVER_UPDATE, WPAPITestResults.accessResultForTestResultsList())
        assertNull(WPAPITestResults.makeTestResultsListIntent(app))
    }

    @Test
    fun detailsOpenTheirRecordThroughTheHomePage() {
        assertNull(signIn("jtaylor", "Walk-2027"))

        // This local helper starts the intent in WebModeActivity and returns the status and body
        // of the first page it loads.
        fun page(intent: Intent?) = httpGet(awaitPageUrl(startWebScreen(WebModeActivity::class.java, intent!!).get()))
        assertTrue(page(WPAPIMessages.makeMessageDetailsIntent(app, "MSG-1")).second.contains("all values are in range"))
        // A blank message id gives no intent.
        assertNull(WPAPIMessages.makeMessageDetailsIntent(app, " "))
        assertTrue(page(WPAPITestResults.makeTestResultDetailsIntent(app, "RES-9")).second.contains("LDL 96 mg/dL"))
        assertTrue(page(WPAPIAppointments.makeECheckInIntent(app, "CSN-880057", false)).second.contains("Check in for your appointment CSN-880057"))
        // An unknown result id still yields an intent. Its page answers 404, which the first
        // element of the Pair carries.
        assertEquals(404, page(WPAPITestResults.makeTestResultDetailsIntent(app, "RES-404")).first)

        // The proxy has no home page: the result screen's own mode shows the named result.
        AppSession.setCurrentPatientIndex(app, 1)
        // With patient index 1 selected, that patient's own result loads. The first patient's
        // RES-9 answers 404 here, so results are looked up per patient.
        fun result(id: String) = httpGet(awaitPageUrl(startWebScreen(TestResultDetailActivity::class.java,
            WPAPITestResults.makeTestResultDetailsIntent(app, id)!!).get()))
        assertTrue(result("RES-21").second.contains("Rapid strep negative"))
        assertEquals(404, result("RES-9").first)
    }

    @Test
    fun nowFeaturesAreTheOnesThePatientCanUse() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        assertEquals(WPAccessResult.ACCESS_ALLOWED, WPAPIMyChartNow.accessResultForMyChartNow())

        // The listener hands over either the feature list or a WPError, so the result is typed as
        // Any. The cast to List<*> throws ClassCastException if an error came back.
        val features = await<Any> { done ->
            WPAPIMyChartNow.getMyChartNowFeatureList(object : WPAPIMyChartNow.IWPAPIMyChartNowFeatureListListener {
                override fun onGetMyChartNowFeatures(featureList: List<String>) = done(featureList)
                override fun onNotGetMyChartNowFeaturesWithError(error: WPError) = done(error)
            })
        } as List<*>
        // The list is passed as the failure message so its contents show when the check fails.
        assertTrue(features.toString(), features.containsAll(listOf("MEDICATIONS_LIST", "MESSAGES_LIST")))
        assertTrue(features.toString(), "BILLING_ACCOUNTS_LIST" in features)
        // A map holding only a feature key is enough to build a web-mode deep link.
        assertEquals(WebModeActivity::class.java.name,
            WPAPIMyChartNow.makeMyChartNowDeepLinkIntent(app, mapOf("feature" to "MEDICATIONS_LIST"))!!.component!!.className)

        WPAPIAuthentication.logout(null)
        assertNull(signIn("pbasic", "Basic-2027"))
        // On the basic account's server, the same check reports a missing server update.
        assertEquals(WPAccessResult.MISSING_SERVER_UPDATE, WPAPIMyChartNow.accessResultForMyChartNow())
    }
}
