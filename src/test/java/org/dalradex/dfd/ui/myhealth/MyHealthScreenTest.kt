/*
 * Opens My Health from Home's health summary and checks it both signed out and signed in. Signed
 * out, the tabs switch between containers and the resources links start view intents to fixed
 * addresses. The records tab offers sign-up through AuthFlowActivity and sign-in to the login
 * screen. Signed in, signedInTap signs in before opening the screen and taps a section, which
 * either starts WebModeActivity or shows an unavailable toast and starts nothing.
 */
package org.dalradex.dfd.ui.myhealth

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syladex.scldata.data.mychart.AuthFlowActivity
import epic.mychart.android.library.webapp.WebModeActivity
import org.dalradex.dfd.signInToLibrary
import org.dalradex.dfd.openFromHome
import org.dalradex.dfd.runUntil
import org.dalradex.dfd.screen
import org.dalradex.dfd.startStandInServer
import org.dalradex.dfd.stopApp
import org.dalradex.dfd.ui.MainActivity
import org.dalradex.sclmychart.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import portalstub.PortalServer

/** My Health from Home's health summary: its category tabs, sections and links. */
@RunWith(RobolectricTestRunner::class)
class MyHealthScreenTest {
    private val server: PortalServer = startStandInServer()

    @After
    fun tearDown() = stopApp(server)

    @Test
    fun signedOutTheTabsSwitchTheLinksOpenAndSignUpAndSignInAreOffered() {
        val activity = openFromHome(R.id.healthSummaryFrame, R.id.myHealthFragment)
        val tabs = activity.findViewById<RecyclerView>(R.id.categoryList)
        // The category list must hold 3 tabs, at positions 0 to 2.
        assertEquals(3, tabs.adapter!!.itemCount)
        fun tab(position: Int) {
            tabs.scrollToPosition(position)
            // Scrolling lays the row out later, so the test waits for the holder before clicking
            // its inner item view.
            runUntil { tabs.findViewHolderForAdapterPosition(position) != null }
            tabs.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.my_health_item_view2).performClick()
        }
        // Consumes the next started intent and pairs its action with its data. The sign-up intent
        // has no action, so its pair starts with null.
        fun opened() = shadowOf(activity).nextStartedActivity.let { it.action to it.dataString }

        tab(1)
        runUntil { activity.findViewById<View>(R.id.recordsContainer).isShown }
        // Only the records container shows on tab 1.
        assertFalse(activity.findViewById<View>(R.id.healthProfileContainer).isShown)
        val unauth = activity.findViewById<View>(R.id.unauthRecordsSignIn)
        unauth.findViewById<View>(R.id.unauthTextSignup).performClick()
        // peekNextStartedActivity does not consume the intent, so opened() below reads the same
        // one.
        assertEquals(AuthFlowActivity::class.java.name, shadowOf(activity).peekNextStartedActivity().component?.className)
        assertEquals(null to server.baseUrl() + "signup", opened())

        tab(2)
        runUntil { activity.findViewById<View>(R.id.resourcesContainer).isShown }
        activity.findViewById<View>(R.id.classesAndEventsContainer).performClick()
        assertEquals(Intent.ACTION_VIEW to "https://www.hospital.example/classes-events/", opened())
        activity.findViewById<View>(R.id.searchLibraryContainer).performClick()
        assertEquals(Intent.ACTION_VIEW to "https://library.hospital.example/", opened())

        // unauth was found while tab 1 showed; performClick still runs its listener with tab 2 now
        // showing.
        unauth.findViewById<View>(R.id.unauthTextSignin).performClick()
        runUntil { activity.screen() == R.id.loginFragment }
    }

    @Test
    fun signedInASectionOpensTheLibrarysScreen() {
        val activity = signedInTap("jtaylor", "Walk-2027", R.id.healthSummaryContainer)
        assertEquals(WebModeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutTheHomePageAdvanceCarePlanningSaysTheSectionIsUnavailable() {
        val activity = signedInTap("pbasic", "Basic-2027", R.id.advancedCareContainer)
        // For this user the section shows a toast and starts no activity.
        assertEquals(activity.getString(R.string.app_section_unavailable), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** Signs in, opens My Health from Home and taps [section] once it shows. */
    private fun signedInTap(username: String, password: String, section: Int): MainActivity {
        signInToLibrary(username, password)
        val activity = openFromHome(R.id.healthSummaryFrame, R.id.myHealthFragment)
        // The section may not show when the screen first opens, so the tap waits for it.
        runUntil { activity.findViewById<View>(section).isShown }
        activity.findViewById<View>(section).performClick()
        return activity
    }
}
