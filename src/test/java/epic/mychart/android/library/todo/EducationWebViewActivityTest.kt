package epic.mychart.android.library.todo

import android.content.Context
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IToDoComponentAPI
import com.brivitra.patientengagement.core.session.PatientContext
import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.awaitPageUrl
import epic.mychart.android.library.followLink
import epic.mychart.android.library.httpGet
import epic.mychart.android.library.messages.ComposeActivity
import epic.mychart.android.library.startWebScreen
import epic.mychart.android.library.utilities.AppSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EducationWebViewActivityTest : PortalTest() {
    /** The To Do component's task updates: task id and status. */
    private val updates = mutableListOf<Pair<String, Int>>()

    @Before
    fun registerToDo() {
        ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.ToDo, object : IToDoComponentAPI {
            override fun updateTaskStatus(patientContext: PatientContext, context: Context, taskId: String, taskInstant: String, taskType: Int, status: Int) {
                updates.add(taskId to status)
            }
        })
    }

    @After
    fun unregisterToDo() {
        ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.ToDo, null)
    }

    private fun open() = startWebScreen(EducationWebViewActivity::class.java,
        EducationWebViewActivity.createIntent(app, "IED-77", "TASK-1", "INST-1", "Flu facts")!!).get()

    @Test
    fun understandAndQuestionsSetTheTaskStatus() {
        signIn("jtaylor", "Walk-2027")
        val understood = open()
        assertTrue(httpGet(awaitPageUrl(understood)).second.contains("Learning material IED-77"))
        followLink(understood, "I understand")
        assertEquals(listOf("TASK-1" to 2), updates)
        assertTrue(understood.isFinishing)

        val questions = open()
        awaitPageUrl(questions)
        followLink(questions, "I have questions")
        assertEquals(listOf("TASK-1" to 2, "TASK-1" to 4), updates)
        assertEquals(ComposeActivity::class.java.name, shadowOf(questions).nextStartedActivity.component!!.className)
    }

    @Test
    fun questionsWithoutMedicalAdviceOnlyShowTheContactDialog() {
        signIn("jtaylor", "Walk-2027")
        AppSession.setCurrentPatientIndex(app, 1)
        val activity = open()
        awaitPageUrl(activity)
        followLink(activity, "I have questions")

        assertNotNull(ShadowDialog.getLatestDialog())
        assertTrue(updates.isEmpty())
        assertFalse(activity.isFinishing)
    }
}
