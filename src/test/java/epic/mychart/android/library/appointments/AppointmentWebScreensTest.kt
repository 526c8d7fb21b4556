/*
 * Opens the appointment web screens against the test server and walks their pages. Each test signs
 * in, starts a screen from one of its intent factories, and waits for the first page URL. It then
 * fetches that URL over HTTP to look for text in the body and follows links by their text to move
 * between pages. The checks cover three things: each screen loads a page for the visit it was
 * given, certain pages finish the screen with a result, and the check-in and booking steps change
 * server state that a later fetch can see.
 */
package epic.mychart.android.library.appointments

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brivitra.patientengagement.core.component.IAppointmentComponentAPI
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.awaitPageUrl
import epic.mychart.android.library.campaigns.CampaignCard
import epic.mychart.android.library.followLink
import epic.mychart.android.library.httpGet
import epic.mychart.android.library.sharedmodel.OrganizationInfo
import epic.mychart.android.library.startWebScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppointmentWebScreensTest : PortalTest() {

    @Test
    fun checkInLoadsTheAppointmentsPageAndClosesWithARefreshWhenComplete() {
        signIn("jtaylor", "Walk-2027")
        var refreshes = 0
        // The counter rises only when the refresh broadcast for future appointments is sent
        // through the local broadcast manager; the test expects exactly one.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                refreshes++
            }
        }, IntentFilter("epic.mychart.android.library.AppointmentListFragment.Broadcast_Refresh_Future_Appointments"))
        val controller = startWebScreen(WebCheckInOnlineActivity::class.java,
            WebCheckInOnlineActivity.createCheckInIntent(app, "CSN-880057", OrganizationInfo(false), false, false, false))
        val activity = controller.get()

        // The page must be on the test server with a token query and must carry the visit id given
        // to createCheckInIntent.
        val url = awaitPageUrl(activity)
        assertTrue(url, url.startsWith(server.baseUrl() + "web/page?token=") && url.contains("csn=CSN-880057"))
        assertTrue(httpGet(url).second.contains("Check in for your appointment CSN-880057"))
        // Continue moves to the check-in step. Following Check in then yields a URL containing
        // echeckincomplete, yet the screen stays open until Close.
        followLink(activity, "Continue")
        assertTrue(followLink(activity, "Check in").contains("echeckincomplete"))
        assertFalse(activity.isFinishing)
        // Close on the completion page finishes the screen with RESULT_OK.
        followLink(activity, "Close")

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The refresh is counted only after the activity is destroyed and the main looper is
        // drained, the point at which the test expects the one broadcast.
        controller.pause().stop().destroy()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, refreshes)
        // The server keeps the check-in.
        assertTrue(httpGet(url).second.contains("You are checked in"))
    }

    @Test
    fun visitSummaryAndNotesOpenForTheVisitAndNeedTheirExtras() {
        signIn("jtaylor", "Walk-2027")
        val summary = startWebScreen(AppointmentAvsWebViewActivity::class.java,
            AppointmentAvsWebViewActivity.createAvsIntent(app, "CSN-880041", OrganizationInfo(false), false, true, null)).get()
        assertTrue(httpGet(awaitPageUrl(summary)).second.contains("Summary of your visit CSN-880041"))

        // With these flags the notes URL carries hidetabs=1, and the page it returns has no tabs
        // element.
        val notes = startWebScreen(AppointmentAvsWebViewActivity::class.java,
            AppointmentAvsWebViewActivity.createNotesIntentWithTabs(app, "CSN-880041", OrganizationInfo(false), true, false)).get()
        val notesUrl = awaitPageUrl(notes)
        assertTrue(notesUrl, notesUrl.contains("hidetabs=1"))
        val page = httpGet(notesUrl).second
        assertTrue(page.contains("Notes of your visit CSN-880041") && !page.contains("class=\"tabs\""))

        // A bare intent without the visit extras makes starting the screen throw.
        assertThrows(RuntimeException::class.java) {
            startWebScreen(AppointmentAvsWebViewActivity::class.java, Intent(app, AppointmentAvsWebViewActivity::class.java))
        }
    }

    @Test
    fun webSchedulingOpensTheCalendarInEveryEntryMode() {
        signIn("jtaylor", "Walk-2027")
        val org = OrganizationInfo(false)
        // A local provider stub; direct sets canDirectSchedule, so both care-team entry paths are
        // covered.
        fun provider(direct: Boolean) = object : IAppointmentComponentAPI.IAppointmentProvider {
            override fun canDirectSchedule() = direct
            override fun getPEOrganization() = PEOrganizationInfo("ORG-RIVERBEND", false)
            override fun getId() = "PRV-201"
        }
        // One intent per entry mode, with the care-team mode listed twice for a direct and a
        // non-direct provider; every one must load a calendar page with status 200.
        val intents = listOf(
            WebSchedulingActivity.createDefaultIntent(app),
            WebSchedulingActivity.createTicketIntent(app, "TK-5", null, null, org),
            WebSchedulingActivity.createMessageIntent(app, "MSG-9", "T-1", org),
            WebSchedulingActivity.createCareTeamIntent(app, provider(true)),
            WebSchedulingActivity.createCareTeamIntent(app, provider(false)),
            WebSchedulingActivity.createProcedureIntent(app, "RFV-3", "TOPIC-1", true),
            WebSchedulingActivity.createRescheduleIntent(app, "CSN-880057", org),
            WebSchedulingActivity.createCampaignIntent(app, CampaignCard("CMP-1", CampaignCard.SchedulingInfo("flu", "RFV-8"))))
        for (intent in intents) {
            val url = awaitPageUrl(startWebScreen(WebSchedulingActivity::class.java, intent).get())
            // The supportsmobilebannerlinks=1 flag is expected on every scheduling URL, whatever
            // the entry mode.
            assertTrue(url, url.contains("supportsmobilebannerlinks=1"))
            val (status, page) = httpGet(url)
            assertEquals(url, 200, status)
            assertTrue(url, page.contains("id=\"calendar\""))
        }
    }

    @Test
    fun aCompletedBookingClosesWithTheScheduledResult() {
        signIn("jtaylor", "Walk-2027")
        val booking = startWebScreen(WebSchedulingActivity::class.java, WebSchedulingActivity.createDefaultIntent(app)).get()
        awaitPageUrl(booking)
        // The calendar page is fetched directly to find a slot, because its date text is not
        // fixed; the regex takes the first date shown at 09:00.
        val calendarPage = httpGet(shadowOf(webViewOfScreen(booking)).lastLoadedUrl).second
        val day = Regex(">(\\d{4}-\\d\\d-\\d\\d 09:00)<").find(calendarPage)!!.groupValues[1]
        followLink(booking, day)
        // Choosing a slot loads a page with providerbio=true before the booking step.
        assertTrue(shadowOf(webViewOfScreen(booking)).lastLoadedUrl.contains("providerbio=true"))
        followLink(booking, "Book")

        // A completed booking finishes the screen with RESULT_OK and starts the appointment
        // details screen.
        assertTrue(booking.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(booking).resultCode)
        val details = shadowOf(booking).nextStartedActivity
        assertEquals(AppointmentDetailsActivity::class.java.name, details.component!!.className)

        val reschedule = startWebScreen(WebSchedulingActivity::class.java,
            WebSchedulingActivity.createRescheduleIntent(app, "CSN-880057", OrganizationInfo(false))).get()
        awaitPageUrl(reschedule)
        val page = httpGet(shadowOf(webViewOfScreen(reschedule)).lastLoadedUrl).second
        followLink(reschedule, Regex(">(\\d{4}-\\d\\d-\\d\\d 09:00)<").find(page)!!.groupValues[1])
        followLink(reschedule, "Book")
        assertTrue(reschedule.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(reschedule).resultCode)
        // When rescheduling, the result intent carries the rescheduled visit's id under eCSN.
        assertEquals("CSN-880057", shadowOf(reschedule).resultIntent.getStringExtra("eCSN"))
    }

    private fun webViewOfScreen(activity: Activity) = epic.mychart.android.library.webViewOf(activity)
}
