/*
 * Tests the video visit screen end to end against the stub portal server. open starts the join
 * screen for an intent and waits for it to start the visit activity. It builds that activity from
 * the started intent, adds it to visits so endVisits destroys it after each test, and waits until
 * the call has started and no request is pending. recorded fetches the server's record for a visit
 * and parses its flat XML into a map. Tests use that map to check the joined, left and
 * streaming-status values. waitForVideo and toggle wrap the waits needed after the provider joins
 * or after a toolbar button is tapped.
 */
package epic.mychart.android.library.telemedicine.vidyo

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.R
import epic.mychart.android.library.api.appointments.WPAPIAppointments
import epic.mychart.android.library.await
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.scheduling.waitUntil
import epic.mychart.android.library.telemedicine.JoinVideoVisitActivity
import epic.mychart.android.library.telemedicine.StreamingStatusService
import epic.mychart.android.library.timer.IdleTimerManager
import epic.mychart.android.library.utilities.ServiceTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import portalstub.PortalServer
import java.nio.file.Paths
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VidyoVisitActivityTest : PortalTest() {
    /**
     * Every visit controller opened in a test. A test that destroys a controller itself removes it
     * first so it is not destroyed twice.
     */
    private val visits = mutableListOf<ActivityController<VidyoVisitActivity>>()

    @After
    fun endVisits() = visits.forEach { it.destroy() }

    /** Starts the visit the intent's join screen loads, as the library does, and waits until its call has started. */
    private fun open(join: Intent): ActivityController<VidyoVisitActivity> {
        // Declares a camera on the Robolectric device before the join screen runs.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        val loader = Robolectric.buildActivity(JoinVideoVisitActivity::class.java, join).setup().get()
        // The join screen starts the visit asynchronously; the test waits until a start is queued,
        // and nextStartedActivity then takes it.
        waitUntil { shadowOf(loader).peekNextStartedActivity() != null }
        val visit = Robolectric.buildActivity(VidyoVisitActivity::class.java, shadowOf(loader).nextStartedActivity).setup()
        visits.add(visit)
        // Waits for isDismissed to be set and serviceTask to be cleared, which the tests treat as
        // the call having started with no request in flight.
        waitUntil { visit.get().isDismissed && visit.get().serviceTask == null }
        return visit
    }

    /**
     * Builds the join intent for an appointment CSN.
     */
    private fun open(csn: String) = open(JoinVideoVisitActivity.makeIntent(app, csn))

    /** What the server recorded for the visit: StreamingStatus, Joined, Left. */
    private fun recorded(dat: String): Map<String, String> {
        // Sends the request through ServiceTask and blocks in await. On failure the error message
        // comes back instead of XML, so the regex finds nothing and the map lacks every key.
        val xml = await<String> { done ->
            ServiceTask<String>(app, object : ServiceTask.Listener<String> {
                override fun onTaskCompleted(response: String) = done(response)
                override fun onTaskFailed(error: ErrorInfo) = done(error.message)
            }).sendRequest("api/Telemedicine/VisitStatus?dat=$dat", null, String::class.java, "VideoVisitStatus")
        }
        // The backreference \1 makes each closing tag repeat its opening name, and the content may
        // not contain '<'. For example "<Joined>true</Joined>" yields "Joined" to "true". If a
        // name appears twice, associate keeps the later value.
        return Regex("<(\\w+)>([^<]*)</\\1>").findAll(xml).associate { it.groupValues[1] to it.groupValues[2] }
    }

    private fun VidyoVisitActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /**
     * Video counts as shown once the waiting header is GONE, not when the video view becomes
     * visible.
     */
    private fun VidyoVisitActivity.videoShown() = requireViewById<View>(R.id.WP_Video_Top).visibility == View.GONE

    /** Waits until the provider has joined, and the video switch has ended. */
    private fun VidyoVisitActivity.waitForVideo() {
        waitUntil { videoShown() }
        // One more second of looper time lets delayed work from the switch to video finish before
        // the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Taps a toolbar button and waits until the streaming status it sends is answered. */
    private fun VidyoVisitActivity.toggle(button: Int) {
        requireViewById<View>(button).performClick()
        // idle runs the work the click posted, so the status request has started before the wait
        // for serviceTask to clear.
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil { serviceTask == null }
    }

    @Test
    fun anAppointmentsVisitWaitsForTheProviderThenShowsTheVideo() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val visit = open("CSN-880041").get()
        assertEquals("Video Visit", visit.text(R.id.WP_Video_TitleLabel))
        assertEquals("Waiting for Dr. Elena Marsh", visit.text(R.id.WP_Video_SubtitleLabel))
        // The provider photo loads asynchronously; the ImageView holds a BitmapDrawable only once
        // it has arrived.
        waitUntil { visit.requireViewById<ImageView>(R.id.WP_Video_DoctorIcon).drawable is BitmapDrawable }
        // The server records the join asynchronously, so the record is polled.
        waitUntil { recorded("64512")["Joined"] == "true" }
        // Before the provider joins, the waiting header stays visible.
        assertEquals(View.VISIBLE, visit.requireViewById<View>(R.id.WP_Video_Top).visibility)

        visit.waitForVideo()
        assertEquals(View.VISIBLE, visit.requireViewById<View>(R.id.WP_Video_VideoView).visibility)
    }

    @Test
    fun theOnDemandVisitOpensWhereVideoVisitsAreOffered() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val visit = open(WPAPIAppointments.makeOnDemandVideoVisitIntent(app)).get()
        assertEquals("On Demand Video Visit", visit.text(R.id.WP_Video_TitleLabel))
        assertEquals("Waiting for Dr. Rina Holloway", visit.text(R.id.WP_Video_SubtitleLabel))

        assertNull(signIn("pbasic", "Basic-2027"))
        // For this account the factory gives no on-demand intent at all.
        assertNull(WPAPIAppointments.makeOnDemandVideoVisitIntent(app))
    }

    @Test
    fun aTestVideoHasTheTestTitleAndNoProvider() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val visit = open("CSN-880099").get()
        assertEquals(app.getString(R.string.wp_videovisit_testvideo), visit.text(R.id.WP_Video_TitleLabel))
        // A test video names no provider, so the subtitle is hidden.
        assertEquals(View.GONE, visit.requireViewById<View>(R.id.WP_Video_SubtitleLabel).visibility)
    }

    @Test
    fun muteTogglesChangeTheStatusLabelAndTheStatusTheServerRecords() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val visit = open("CSN-880041").get()
        visit.waitForVideo()
        // Each step pairs a button with the expected status-label resource and the StreamingStatus
        // the server should hold. Camera off, microphone off, camera on, then microphone on ends
        // with both turned back on. A resource of 0 stands for a hidden label, and the expected
        // statuses run "2", "2", "1", "1".
        val steps = listOf(
            R.id.WP_Video_CameraButton to (R.string.wp_videovisit_novideo to "2"),
            R.id.WP_Video_MicrophoneButton to (R.string.wp_videovisit_noaudiovideo to "2"),
            R.id.WP_Video_CameraButton to (R.string.wp_videovisit_noaudio to "1"),
            R.id.WP_Video_MicrophoneButton to (0 to "1"))
        for ((button, expected) in steps) {
            visit.toggle(button)
            val label = visit.requireViewById<TextView>(R.id.WP_Video_Status)
            if (expected.first == 0) {
                // With camera and microphone both on, the label is INVISIBLE rather than showing
                // text.
                assertEquals(View.INVISIBLE, label.visibility)
            } else {
                assertEquals(app.getString(expected.first), label.text.toString())
            }
            // This is read after each step, because toggle returns only once the status request
            // has been answered.
            assertEquals(expected.second, recorded("64512")["StreamingStatus"])
        }
    }

    @Test
    fun hangingUpByButtonBackOrIdleTimeoutSendsTheLeaveNoticeAndFinishes() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val buttonVisit = open("CSN-880041")
        val byButton = buttonVisit.get()
        byButton.requireViewById<View>(R.id.WP_Video_HangupButton).performClick()
        waitUntil { byButton.isFinishing }
        // Hanging up with the button sets no result intent.
        assertNull(shadowOf(byButton).resultIntent)
        waitUntil { recorded("64512")["Left"] == "true" }
        // Removed from visits before destroy so endVisits does not destroy it a second time.
        visits.remove(buttonVisit)
        buttonVisit.destroy()
        // After destroy, the activity no longer listens to the SensorManager.
        assertFalse(shadowOf(app.getSystemService(SensorManager::class.java)).hasListener(byButton))

        val byBack = open("CSN-880099").get()
        byBack.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { byBack.isFinishing }
        waitUntil { recorded("64555")["Left"] == "true" }

        val idle = open(WPAPIAppointments.makeOnDemandVideoVisitIntent(app)).get()
        // Advancing the looper by the idle timeout lets the idle timer fire while the visit is
        // open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IdleTimerManager.TIMEOUT_MILLIS))
        waitUntil { idle.isFinishing }
        assertNull(signIn("jtaylor", "Walk-2027"))
        waitUntil { recorded("64530")["Left"] == "true" }
    }

    @Test
    fun aLostConnectionFinishesWithTheLostInternetError() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val visit = open("CSN-880099").get()
        // Stopping the stub server cuts the visit's connection while the call is running.
        server.stop()
        waitUntil { visit.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(visit).resultCode)
        // The lost-connection error is returned as a string key in the result intent.
        assertEquals("vidyo_error_lost_internet", shadowOf(visit).resultIntent.getStringExtra("vidyo_result_error_key"))
        // Assigns server a new instance started from the stub data directory, so server refers to
        // a running stub again after the stop above.
        server = PortalServer.start(Paths.get("stubs/portalstub/data"))
    }

    @Test
    fun goingToTheBackgroundSendsThePausedStatusAndPostsTheCallNotification() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val controller = open("CSN-880041")
        controller.get().waitForVideo()
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Microphone off: the server keeps Play, paused video then makes both paused, sent as video paused.
        controller.get().toggle(R.id.WP_Video_MicrophoneButton)
        assertEquals("1", recorded("64512")["StreamingStatus"])

        // Pausing starts StreamingStatusService and posts one notification.
        controller.pause()
        val status = shadowOf(app).nextStartedService
        assertEquals(StreamingStatusService::class.java.name, status.component!!.className)
        assertEquals(1, shadowOf(notifications).size())
        // Robolectric only records started services, so the test builds the service from the
        // captured intent and starts its command by hand.
        Robolectric.buildService(StreamingStatusService::class.java, status).create().startCommand(0, 1)
        waitUntil { recorded("64512")["StreamingStatus"] == "2" }

        controller.resume()
        // Resuming cancels the call notification.
        assertEquals(0, shadowOf(notifications).size())
    }
}
