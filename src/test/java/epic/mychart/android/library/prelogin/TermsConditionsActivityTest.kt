/*
 * Drives a sign-in for an account that must accept new terms, then tests the three ways out of the
 * terms screen: accept, decline and back. signInToTerms calls the login API directly with a
 * listener that adds each result to outcome: null for success, the error for failure. It waits for
 * the app to start the terms activity and builds that activity from the started intent. Each test
 * then acts on the screen and waits until outcome has an entry, so the listener's answer is read
 * only after it arrives.
 */
package epic.mychart.android.library.prelogin

import android.webkit.WebView
import android.widget.Button
import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.R
import epic.mychart.android.library.api.authentication.WPAPIAuthentication
import epic.mychart.android.library.api.general.WPError
import epic.mychart.android.library.utilities.AppSession
import epic.mychart.android.library.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class TermsConditionsActivityTest : PortalTest() {

    /**
     * One entry for each login callback; single() in the tests also asserts that the listener
     * answered exactly once.
     */
    private val outcome = mutableListOf<WPError?>()

    /** Signs in as the account that must accept new terms; returns the terms screen the sign-in opened. */
    private fun signInToTerms(): ActivityController<TermsConditionsActivity> {
        WPAPIAuthentication.login(object : WPAPIAuthentication.IWPOnLoginListener {
            // If the login flow asks for a fragment manager, this throws and the test fails
            // instead of going on without one.
            override fun getSupportFragmentManager() = throw UnsupportedOperationException()
            override fun onLoginSucceeded() { outcome.add(null) }
            override fun onLoginFailed(error: WPError) { outcome.add(error) }
        }, "tterms", "Terms-2027")
        // The terms screen is started asynchronously, so the test waits until a start is queued
        // before nextStartedActivity takes it.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val controller = Robolectric.buildActivity(TermsConditionsActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The terms are loaded into the WebView with loadDataWithBaseURL, so the shadow's last
        // loaded data holds the text.
        val text = shadowOf(controller.get().requireViewById<WebView>(R.id.TermsConditions_Text)).lastLoadDataWithBaseURL.data
        assertTrue(text, text.contains("These terms were updated on 1 March 2027."))
        assertEquals("Tessa Marlow", AppSession.getCurrentUser()!!.name)
        // While the terms are open the user is already current, but the listener has not been
        // called: the sign-in completes only when the terms are answered.
        assertTrue(outcome.isEmpty())
        return controller
    }

    @Test
    fun acceptingTellsTheServerAndCompletesTheSignIn() {
        val controller = signInToTerms()
        controller.get().requireViewById<Button>(R.id.TermsConditions_Accept).performClick()
        waitFor { outcome.isNotEmpty() }

        assertNull(outcome.single())
        assertEquals(10000, shadowOf(controller.get()).resultCode)
        controller.pause().stop().destroy()
        assertEquals("Tessa Marlow", AppSession.getCurrentUser()!!.name)
        // The server keeps the acceptance: the next sign-in needs no terms.
        WPAPIAuthentication.logout(null)
        assertNull(signIn("tterms", "Terms-2027"))
    }

    @Test
    fun decliningFailsTheSignInNamingTheTermsAndClearsTheSession() {
        val controller = signInToTerms()
        controller.get().requireViewById<Button>(R.id.TermsConditions_Decline).performClick()
        waitFor { outcome.isNotEmpty() }

        assertTrue(outcome.single()!!.message, outcome.single()!!.message.contains("terms"))
        // Declining leaves the result code at 0, the value of Activity.RESULT_CANCELED.
        assertEquals(0, shadowOf(controller.get()).resultCode)
        controller.pause().stop().destroy()
        // After a decline the session has no current user.
        assertNull(AppSession.getCurrentUser())
    }

    @Test
    fun backFailsTheSignInNamingTheTermsAndItCanBeTriedAgain() {
        val controller = signInToTerms()
        controller.get().onBackPressed()
        waitFor { outcome.isNotEmpty() }

        assertTrue(outcome.single()!!.message, outcome.single()!!.message.contains("terms"))
        controller.pause().stop().destroy()
        assertNull(AppSession.getCurrentUser())
        // Clears the first attempt's error so the second signInToTerms can assert that outcome is
        // empty, which shows the terms screen opens again.
        outcome.clear()
        signInToTerms()
    }
}
