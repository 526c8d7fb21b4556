/*
 * Tests the education web screen for a to-do task: it opens for one material and task occurrence,
 * and the test then follows the page's answer links. recordedStatus polls the server's task-status
 * endpoint with the session token until the expected value appears or five seconds pass. It
 * returns the last value seen, so a failed assertion shows what was actually recorded. For the
 * first patient the two answers are checked for their stored status, for finishing the screen and
 * for opening message compose. For the second patient, asking questions only shows a dialog and
 * stores nothing.
 */
package epic.mychart.android.library.todo

import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.awaitPageUrl
import epic.mychart.android.library.followLink
import epic.mychart.android.library.httpGet
import epic.mychart.android.library.messages.ComposeActivity
import epic.mychart.android.library.startWebScreen
import epic.mychart.android.library.utilities.AppSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EducationWebViewActivityTest : PortalTest() {
    /** The status the server recorded for the patient's task occurrence, "" for none. */
    private fun recordedStatus(patient: String, expected: String): String {
        var status = ""
        // The do-while queries at least once, and each pass idles the main looper first so posted
        // callbacks reach the server before the read.
        val deadline = System.currentTimeMillis() + 5_000
        do {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // The !! throws when the response has no Status element; an empty element yields "".
            status = Regex("<Status>([^<]*)</Status>").find(
                httpGet("${server.baseUrl()}api/ToDo/TaskStatus?patient=$patient&task=TASK-1&instant=INST-1",
                    AppSession.getSessionToken()!!).second)!!.groupValues[1]
        } while (status != expected && System.currentTimeMillis() < deadline)
        return status
    }

    private fun open() = startWebScreen(EducationWebViewActivity::class.java,
        EducationWebViewActivity.createIntent(app, "IED-77", "TASK-1", "INST-1", "Flu facts")!!).get()

    @Test
    fun understandAndQuestionsSetTheTaskStatus() {
        signIn("jtaylor", "Walk-2027")
        val understood = open()
        assertTrue(httpGet(awaitPageUrl(understood)).second.contains("Learning material IED-77"))
        followLink(understood, "I understand")
        assertEquals("2", recordedStatus("PT-1001", "2"))
        assertTrue(understood.isFinishing)

        val questions = open()
        awaitPageUrl(questions)
        followLink(questions, "I have questions")
        assertEquals("4", recordedStatus("PT-1001", "4"))
        // Asking questions records a different status and opens message compose.
        assertEquals(ComposeActivity::class.java.name, shadowOf(questions).nextStartedActivity.component!!.className)
    }

    @Test
    fun questionsWithoutMedicalAdviceOnlyShowTheContactDialog() {
        signIn("jtaylor", "Walk-2027")
        // Switches to the second patient, for whom asking questions only shows the contact dialog.
        AppSession.setCurrentPatientIndex(app, 1)
        val activity = open()
        awaitPageUrl(activity)
        followLink(activity, "I have questions")

        assertNotNull(ShadowDialog.getLatestDialog())
        // The loop stops on the first read that matches "", so this checks that no status was
        // stored at that point.
        assertEquals("", recordedStatus("PT-1002", ""))
        // The screen stays open behind the dialog.
        assertFalse(activity.isFinishing)
    }
}
