/*
 * Tests the health-tracking feature from the home section through to saved readings, against the
 * server and sign-in that PortalTest provides. A flowsheet web page opens the add-readings
 * activity for a result. That activity checks each value against its row's range, stores it on the
 * server and finishes with RESULT_OK, which makes the web page reload. Readings are read back from
 * the server's Readings API to confirm what was stored. Other tests cover discarding unsaved
 * changes on back, and a row's detail screen, whose chosen period tab carries over to a new
 * instance of that screen.
 */
package epic.mychart.android.library.trackmyhealth

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.syladex.scldata.data.mychart.AppointmentType
import org.dalradex.dfd.ui.BaseFragment
import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.R
import epic.mychart.android.library.api.authentication.WPAPIAuthentication
import epic.mychart.android.library.api.trackmyhealth.WPAPITrackMyHealth
import epic.mychart.android.library.awaitPageUrl
import epic.mychart.android.library.follow
import epic.mychart.android.library.httpGet
import epic.mychart.android.library.linkOf
import epic.mychart.android.library.startWebScreen
import epic.mychart.android.library.utilities.AppSession
import epic.mychart.android.library.waitFor
import epic.mychart.android.library.webViewOf
import epic.mychart.android.library.webapp.Parameter
import epic.mychart.android.library.webapp.WebModeActivity
import epic.mychart.android.library.customobjects.PeriodTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TrackMyHealthTest : PortalTest() {

    /** Opens the add readings screen as a web-app link to the flowsheet does, once its rows are shown. */
    private fun openReadings(flowsheetId: String): AddFlowsheetReadingsActivity {
        // The flowsheet id travels as a Parameter list under "queryparameters", the same shape a
        // web-page link produces, so the activity is opened as the page would open it.
        val intent = Intent(app, AddFlowsheetReadingsActivity::class.java)
            .putParcelableArrayListExtra("queryparameters", arrayListOf(Parameter("id", flowsheetId)))
        val activity = Robolectric.buildActivity(AddFlowsheetReadingsActivity::class.java, intent).setup().get()
        // The save button exists only once the flowsheet's rows have loaded and the form is built;
        // looking up inputs before then would find no rows.
        waitFor { activity.readingsFragment.saveButton != null }
        return activity
    }

    /**
     * Inputs are keyed by row id; the !! fails the test at once if the flowsheet has no such row.
     */
    private fun input(activity: AddFlowsheetReadingsActivity, rowId: String) = activity.readingsFragment.inputs[rowId]!!

    /**
     * Reads back one row of the blood-pressure flowsheet over a 3650-day window ending at a fixed
     * instant, so every stored reading falls inside it; second is the response body.
     */
    private fun storedReadings(rowId: String): String = httpGet(server.baseUrl() + "api/TrackMyHealth/Readings?patient=PT-1001"
            + "&flowsheet=FS-BP&row=$rowId&end=2030-01-01T00:00:00Z&days=3650", AppSession.getSessionToken()).second

    /**
     * A bare BaseFragment subclass lets the test call launchEpicActivity from a fragment hosted by
     * a plain FragmentActivity.
     */
    class Home : BaseFragment()

    @Test
    fun theHomeSectionOpensThePatientsFlowsheetsThroughTheFacade() {
        /**
         * Before anyone signs in, the facade gives no intent.
         */
        assertNull(WPAPITrackMyHealth.makeTrackMyHealthIntent(app))
        assertNull(signIn("jtaylor", "Walk-2027"))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = Home()
        /**
         * commitNow attaches the fragment synchronously, so it has an activity before
         * launchEpicActivity runs.
         */
        host.supportFragmentManager.beginTransaction().add(home, null).commitNow()
        home.launchEpicActivity(AppointmentType.TrackMyHealth)
        val screen = startWebScreen(WebModeActivity::class.java, shadowOf(host).nextStartedActivity).get()
        val page = httpGet(awaitPageUrl(screen)).second
        assertTrue(page, page.contains("Systolic: 126 mmHg on 2026-12-08T08:00:00Z") && page.contains("Mood: Fair"))

        // The page's link adds readings to its flowsheet; the page reloads with the saved reading.
        follow(screen, linkOf(page, "Add readings to Blood pressure"))
        /**
         * The link starts the readings activity for a result; its intent is reused below to build
         * that activity and to route the result back.
         */
        val toReadings = shadowOf(screen).nextStartedActivityForResult
        val readings = Robolectric.buildActivity(AddFlowsheetReadingsActivity::class.java, toReadings.intent).setup().get()
        waitFor { readings.readingsFragment.saveButton != null }
        /**
         * The month argument is zero-based, as in the date picker, so 11 is the twelfth month.
         */
        readings.onDateSet(null, 2026, 11, 12)
        (input(readings, "R-SYS") as EditText).setText("118")
        (input(readings, "R-DIA") as EditText).setText("76")
        readings.readingsFragment.saveButton.performClick()
        waitFor { readings.isFinishing }
        /**
         * Robolectric does not pass results between activities by itself, so the readings
         * activity's result code and intent are handed to the web screen here.
         */
        shadowOf(screen).receiveResult(toReadings.intent, shadowOf(readings).resultCode, shadowOf(readings).resultIntent)
        /**
         * Exactly one reload shows the returned result, not some other step, refreshed the page.
         */
        assertEquals(1, shadowOf(webViewOf(screen)).reloadInvocations)
        assertTrue(httpGet(shadowOf(webViewOf(screen)).lastLoadedUrl).second.contains("Systolic: 118 mmHg on 2026-12-12"))

        WPAPIAuthentication.logout(null)
        /**
         * The second account gets no intent from the facade, unlike the first.
         */
        assertNull(signIn("pbasic", "Basic-2027"))
        assertNull(WPAPITrackMyHealth.makeTrackMyHealthIntent(app))
    }

    @Test
    fun readingsAreCheckedAgainstTheRowAndSaved() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val activity = openReadings("FS-BP")
        // The date and time callbacks set when the reading was taken; onTimeSet gives 7:30.
        activity.onDateSet(null, 2026, 11, 12)
        activity.onTimeSet(null, 7, 30)
        val systolic = input(activity, "R-SYS") as EditText
        systolic.setText("300")
        (input(activity, "R-DIA") as EditText).setText("80")
        activity.readingsFragment.saveButton.performClick()
        // 300 lies above the row's range of 50 to 250, so the save is refused, the message shows
        // on the field and nothing reaches the server.
        assertEquals(activity.getString(R.string.wp_flowsheet_value_out_of_range, "50", "250"), systolic.error)
        assertFalse(storedReadings("R-SYS").contains("300"))

        systolic.setText("121")
        activity.readingsFragment.saveButton.performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // LocalDateTime months are one-based, so month 12 here is the 11 passed to onDateSet. The
        // stored instant depends on the device's zone, so the expected value converts the same
        // local 7:30 with the system default zone.
        val expected = "<Instant>" + java.time.LocalDateTime.of(2026, 12, 12, 7, 30)
            .atZone(java.time.ZoneId.systemDefault()).toInstant() + "</Instant><ValueType>NUMERIC</ValueType><Value>121</Value>"
        assertTrue(storedReadings("R-SYS"), storedReadings("R-SYS").contains(expected))
    }

    @Test
    fun backWithUnsavedChangesAsksAndDiscards() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val activity = openReadings("FS-WELL")
        (input(activity, "R-MOOD") as Spinner).setSelection(1)
        // Changing the spinner counts as an unsaved change, so back shows a confirmation dialog
        // instead of finishing.
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(activity.isFinishing)
        // The negative button discards the change.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The click's follow-up work is posted to the main looper and runs only when the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // A null result intent means nothing is handed back to the caller after a discard.
        assertNull(shadowOf(activity).resultIntent)
    }

    @Test
    fun rowDetailShowsThePeriodsReadingsAndKeepsTheTab() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val readings = openReadings("FS-BP")
        // Tapping a row's label starts that row's detail activity; the title assertion shows which
        // row was opened.
        readings.readingsFragment.view!!.findViewWithText("Systolic (mmHg)").performClick()
        val intent = shadowOf(readings).nextStartedActivity
        val detail = Robolectric.buildActivity(FlowsheetRowDetailActivity::class.java, intent).setup().get()
        assertEquals("Systolic (mmHg)", detail.title.toString())

        val fragment = detail.supportFragmentManager.findFragmentById(R.id.wp_general_fragment_container) as FlowsheetRowDetailFragment
        // The detail screen takes a date through the same picker callback; the reading counts
        // below hold for this date.
        detail.onDateSet(null, 2026, 11, 10)
        val tabs = detail.supportActionBar!!.customView.findViewById<LinearLayout>(R.id.wp_actionbar_right_container)
        // Each pair is a tab's child index in the action bar container and the readings expected
        // for it: each wider period shows one more reading.
        for ((index, count) in listOf(1 to 1, 2 to 2, 3 to 3)) {
            (tabs.getChildAt(index) as Button).performClick()
            // The list and the graph must both reach the count before the next tab is tried.
            waitFor { fragment.readingList.childCount == count && fragment.graphView.pointCount == count }
        }
        // The first row of the list shows the reading of 126.
        assertTrue((fragment.readingList.getChildAt(0) as TextView).text.endsWith(": 126"))

        val again = Robolectric.buildActivity(FlowsheetRowDetailActivity::class.java, intent).setup().get()
        val againFragment = again.supportFragmentManager.findFragmentById(R.id.wp_general_fragment_container) as FlowsheetRowDetailFragment
        // The last tab clicked, child 3, comes back as PeriodTab.YEAR in a new activity, so the
        // choice outlives the activity instance.
        assertEquals(PeriodTab.YEAR, againFragment.periodTab)
        again.onDateSet(null, 2026, 11, 10)
        waitFor { againFragment.readingList.childCount == 3 && againFragment.graphView.pointCount == 3 }
    }
}

/**
 * Finds views by their text. FIND_VIEWS_WITH_TEXT matches contained text regardless of case, so
 * single() fails when no view matches or when more than one does.
 */
private fun android.view.View.findViewWithText(text: String): android.view.View {
    val found = ArrayList<android.view.View>()
    findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
    return found.single()
}
