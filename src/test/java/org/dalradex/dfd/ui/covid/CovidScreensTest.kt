/*
 * Opens the COVID screen from Home under Robolectric against a PortalServer that each test
 * instance starts and tearDown stops, then checks what it launches. Signed out, the test taps the
 * vaccine links, the call footer and schedule, reading the outcomes through the intents the shadow
 * activity recorded. Signed in via signInToLibrary before the screen opens, it waits for an
 * embedded care-team child fragment and expects scheduling to start the library's own activity.
 */
package org.dalradex.dfd.ui.covid

import android.content.DialogInterface
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import epic.mychart.android.library.scheduling.ScheduleStartActivity
import org.dalradex.dfd.currentFragment
import org.dalradex.dfd.signInToLibrary
import org.dalradex.dfd.openFromHome
import org.dalradex.dfd.runUntil
import org.dalradex.dfd.screen
import org.dalradex.dfd.startStandInServer
import org.dalradex.dfd.stopApp
import org.dalradex.dfd.visibleTexts
import org.dalradex.sclmychart.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import portalstub.PortalServer

/** The COVID screens from Home's COVID button, signed out and signed in. */
@RunWith(RobolectricTestRunner::class)
class CovidScreensTest {
    /**
     * A field initializer, so each test starts its own server, which tearDown stops.
     */
    private val server: PortalServer = startStandInServer()

    @After
    fun tearDown() = stopApp(server)

    @Test
    fun signedOutTheVaccineLinksOpenCallADoctorAsksFirstAndScheduleAsksToSignIn() {
        val activity = openFromHome(R.id.btnCovidStatus, R.id.covidFragment)
        // The unauth view is the signed-out section, and the link views below are taken from it.
        runUntil { activity.findViewById<View>(R.id.unauth).isShown }
        activity.findViewById<View>(R.id.covidVaccineText).performClick()
        // Each click starts a view intent at once, so nextStartedActivity can be read without
        // waiting.
        assertEquals("https://www.care-provider.example/vaccineform/", shadowOf(activity).nextStartedActivity.dataString)
        activity.findViewById<View>(R.id.covid_info_fragment_view6).performClick()
        assertEquals("https://www.care-provider.example/covidvaccine/", shadowOf(activity).nextStartedActivity.dataString)

        // The footer text must be Spanned with exactly one ClickableSpan; single() fails on zero
        // or more.
        val footer = activity.findViewById<TextView>(R.id.callListTitle)
        (footer.text as Spanned).getSpans(0, footer.text.length, ClickableSpan::class.java).single().onClick(footer)
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val dial = shadowOf(activity).nextStartedActivity
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals(Intent.ACTION_DIAL to "tel:911", dial.action to dial.dataString)

        activity.findViewById<View>(R.id.scheduleVaccineButton).performClick()
        // Scheduling while signed out goes to the sign-in screen instead.
        runUntil { activity.screen() == R.id.loginFragment }
    }

    @Test
    fun generalInformationShowsItsContent() {
        val activity = openFromHome(R.id.btnCovidStatus, R.id.covidFragment)
        activity.findViewById<View>(R.id.seeGeneralInfo).performClick()
        runUntil { activity.screen() == R.id.covidGeneralInfoFragment }
        // The screen counts as loaded once a visible text starts with its opening sentence.
        runUntil { visibleTexts(activity.window.decorView).any { it.startsWith("Covid-19. Stay home") } }
    }

    @Test
    fun signedInTheCareTeamShowsAndScheduleOpensTheLibrarysScheduling() {
        // Signing in happens before the app opens, so the COVID screen starts in its signed-in
        // form.
        signInToLibrary("jtaylor", "Walk-2027")
        val activity = openFromHome(R.id.btnCovidStatus, R.id.covidFragment)
        val screen = activity.currentFragment()!!
        // The care team is a child fragment found by its tag, and being resumed shows it has been
        // attached and started.
        runUntil { screen.childFragmentManager.findFragmentByTag("epicCareTeamFragment")?.isResumed == true }
        assertFalse(activity.findViewById<View>(R.id.unauth).isShown)

        activity.findViewById<View>(R.id.scheduleVaccineButton).performClick()
        // Signed in, the same button starts the library's ScheduleStartActivity instead of going
        // to sign-in.
        assertEquals(ScheduleStartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
