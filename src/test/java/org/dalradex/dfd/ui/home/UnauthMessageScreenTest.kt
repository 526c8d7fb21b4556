/*
 * Opens the medications entry from Home while signed out and checks the message screen: its text
 * and its action-bar title. Create account must start AuthFlowActivity on the server's signup
 * address, and Sign in must navigate to the login screen. Each test instance starts its own
 * PortalServer, and tearDown stops it along with the app.
 */
package org.dalradex.dfd.ui.home

import android.view.View
import android.widget.TextView
import com.syladex.scldata.data.mychart.AuthFlowActivity
import org.dalradex.dfd.openFromHome
import org.dalradex.dfd.runUntil
import org.dalradex.dfd.screen
import org.dalradex.dfd.startStandInServer
import org.dalradex.dfd.stopApp
import org.dalradex.sclmychart.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import portalstub.PortalServer

/** Home's medications tapped while signed out: the message screen and its account actions. */
@RunWith(RobolectricTestRunner::class)
class UnauthMessageScreenTest {
    private val server: PortalServer = startStandInServer()

    @After
    fun tearDown() = stopApp(server)

    @Test
    fun medicationsSignedOutShowItsMessageWithSignUpAndSignIn() {
        val activity = openFromHome(R.id.medicationsFrame, R.id.unauthMessageFragment)
        // The message is filled after the screen opens, so the test waits for non-empty text
        // before comparing it.
        runUntil { activity.findViewById<TextView>(R.id.unauthMessage)?.text?.isNotEmpty() == true }
        assertEquals(activity.getString(R.string.app_unauth_medications), activity.findViewById<TextView>(R.id.unauthMessage).text.toString())
        assertEquals(activity.getString(R.string.medications),
            activity.supportActionBar!!.customView.findViewById<TextView>(R.id.screenTitle).text.toString())

        activity.findViewById<View>(R.id.createAccount).performClick()
        val signUp = shadowOf(activity).nextStartedActivity
        // Class name and data are compared as one pair, so a failure shows both. The expected data
        // is the server's base URL with signup appended.
        assertEquals(AuthFlowActivity::class.java.name to server.baseUrl() + "signup", signUp.component?.className to signUp.dataString)
        activity.findViewById<View>(R.id.signIn).performClick()
        runUntil { activity.screen() == R.id.loginFragment }
    }
}
