/*
 * Drives the sign-in screen of MainActivity under Robolectric against a PortalServer that each
 * test instance starts and tearDown stops. Every test begins with openSignIn, which sets the
 * controller field that activity reads, so no helper may run before it. Tests then fill the two
 * fields through type or signIn and wait with runUntil for a screen, a dialog or a biometric
 * prompt. awaitDialog reads the newest dialog ShadowDialog recorded, so a test expecting several
 * dialogs in a row passes the one it already handled to skip it.
 */
package org.dalradex.dfd.ui.auth

import android.content.DialogInterface
import android.hardware.biometrics.BiometricPrompt
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.syladex.scldata.data.mychart.AuthFlowActivity
import epic.mychart.android.library.customobjects.MyChartManager
import java.util.concurrent.TimeUnit
import org.dalradex.dfd.launchApp
import org.dalradex.dfd.runUntil
import org.dalradex.dfd.screen
import org.dalradex.dfd.startStandInServer
import org.dalradex.dfd.stopApp
import org.dalradex.dfd.ui.MainActivity
import org.dalradex.dfd.visibleTexts
import org.dalradex.sclmychart.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import portalstub.PortalServer

/** The sign-in screen, opened from the signed-out home, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {
    /**
     * A field initializer, so each test's fresh instance starts its own server, which tearDown
     * passes to stopApp.
     */
    private val server: PortalServer = startStandInServer()
    /**
     * Assigned only in openSignIn; the biometric tests call recreate on it to rebuild the activity
     * in place.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter rather than a stored value, so after controller.recreate() every lookup reaches the
     * new activity instead of the destroyed one.
     */
    private val activity get() = controller.get()

    /**
     * Runs after every test, including failed ones, so the server always reaches stopApp.
     */
    @After
    fun tearDown() = stopApp(server)

    /** Starts the app and takes the signed-out home's sign-in action. */
    private fun openSignIn() {
        controller = launchApp()
        // The safe call lets the wait poll while the home layout is not yet inflated; the click
        // happens only once the action is shown.
        runUntil { activity.findViewById<View>(R.id.signInUnauth)?.isShown == true }
        activity.findViewById<View>(R.id.signInUnauth).performClick()
        // Both conditions must hold, because type and signIn look up the fields without null
        // checks and the screen id alone does not show the login button is in the view tree.
        runUntil { activity.screen() == R.id.loginFragment && activity.findViewById<View>(R.id.login) != null }
    }

    /**
     * Only sets the text and clicks nothing, so the login button's enabled state can be checked
     * for each pair of inputs.
     */
    private fun type(user: String, password: String) {
        activity.findViewById<EditText>(R.id.id).setText(user)
        activity.findViewById<EditText>(R.id.password).setText(password)
    }

    /**
     * Clicks login straight after typing, without waiting for the button to enable; callers pass
     * two non-empty values.
     */
    private fun signIn(user: String, password: String) {
        type(user, password)
        activity.findViewById<View>(R.id.login).performClick()
    }

    /** Waits for a new dialog and returns its title and message. */
    private fun awaitDialog(after: android.app.Dialog? = null): Pair<AlertDialog, Pair<String, String>> {
        // getLatestDialog keeps returning the last dialog after it is dismissed, so a non-null
        // after makes the wait hold out for a newer one; with null, any showing dialog ends it.
        runUntil { ShadowDialog.getLatestDialog().let { it != null && it !== after && it.isShowing } }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The title is read from appcompat's alertTitle view because the dialog is the androidx
        // AlertDialog; the !! fails the test if the dialog has no title.
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
        // The dialog is returned along with its texts so the caller can press its buttons or pass
        // it on as after.
        return dialog to (title to dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    /**
     * Builds the expected title and message in the same Pair shape as awaitDialog's texts, so
     * assertEquals compares them directly.
     */
    private fun strings(title: Int, message: Int) = activity.getString(title) to activity.getString(message)

    /**
     * Looked up again on every call, so it always finds the field in the current view tree.
     */
    private fun password() = activity.findViewById<EditText>(R.id.password)

    @Test
    fun signInIsEnabledWithBothFieldsAndOpensTheSignedInHomeWithThePatientsName() {
        openSignIn()
        val login = activity.findViewById<View>(R.id.login)
        // Each pair leaves at least one field empty, and the button must stay disabled for all
        // three.
        for ((user, password) in listOf("" to "", "jtaylor" to "", "" to "Walk-2027")) {
            type(user, password)
            // A fixed 100 ms idle lets any pending text-change handling run, since runUntil can
            // only wait for a condition to become true, not prove it stays false.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            assertFalse(login.isEnabled)
        }
        type("jtaylor", "Walk-2027")
        // With both fields filled, the button has to turn enabled before the click can go through.
        runUntil { login.isEnabled }
        login.performClick()
        // The home screen counts only once the patient's first name appears among the visible
        // texts.
        runUntil { activity.screen() == R.id.homeFragment && visibleTexts(activity.window.decorView).any { "Jordan" in it } }
    }

    @Test
    fun wrongPasswordShowsTheFailureDialogAndThePasswordCanBeRetried() {
        openSignIn()
        signIn("pbasic", "wrong")
        val (dialog, texts) = awaitDialog()
        assertEquals(strings(R.string.login_error_title, R.string.login_error_description), texts)
        // The positive button dismisses the failure dialog and hands control back to the form.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { password().isEnabled }
        // The same user with the right password must reach home, so the earlier failure does not
        // block the retry.
        signIn("pbasic", "Basic-2027")
        runUntil { activity.screen() == R.id.homeFragment }
    }

    @Test
    fun lockedAccountAndTooManyAttemptsShowTheMaxAttemptsDialogWhoseDismissClearsThePassword() {
        openSignIn()
        val maxAttempts = strings(R.string.max_attempts_reached, R.string.max_attempts_reached_message)
        // This account brings up the max-attempts dialog on its very first attempt.
        signIn("mlocked", "Locked-2027")
        // Declared var so the loop below can replace dialog with each newer one.
        var (dialog, texts) = awaitDialog()
        assertEquals(maxAttempts, texts)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Dismissing the max-attempts dialog empties the password field.
        runUntil { password().text.isEmpty() }

        // Four wrong passwords in a row: each turn passes the previous dialog to awaitDialog so
        // the wait skips it, keeps the new dialog and presses its positive button.
        val seen = (1..4).map {
            signIn("pbasic", "wrong")
            awaitDialog(dialog).let { (next, nextTexts) -> dialog = next; nextTexts }
                .also { dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        }
        // The first three attempts give the ordinary failure dialog and the fourth gives
        // max-attempts, e.g. seen is [failure, failure, failure, maxAttempts].
        assertEquals(List(3) { strings(R.string.login_error_title, R.string.login_error_description) } + listOf(maxAttempts), seen)
        runUntil { password().text.isEmpty() }
    }

    @Test
    fun serverErrorShowsTheGeneralErrorDialogWithTheLibrarysMessage() {
        // Set before openSignIn launches the app, so the sign-in request goes to a path under the
        // server that the server does not know.
        MyChartManager.setServerUrl(RuntimeEnvironment.getApplication(), server.baseUrl() + "missing/")
        openSignIn()
        signIn("jtaylor", "Walk-2027")
        val (_, texts) = awaitDialog()
        // The title is the app's general error title, and the message is the library's generic
        // server-error string, not a login-specific one.
        assertEquals(activity.getString(R.string.general_error_title) to activity.getString(R.string.wp_generic_servererror), texts)
        assertEquals(R.id.loginFragment, activity.screen())
        // The server's log line shows the request really went to the redirected path.
        assertTrue(ShadowLog.getLogs().any { "Unknown path: POST /missing/api/Authenticate" in it.msg })
    }

    @Test
    fun signInRefusedForNewTermsShowsTheTermsDialog() {
        openSignIn()
        signIn("tnewterms", "Terms-2027")
        assertEquals(strings(R.string.terms_conditions_error, R.string.terms_conditions_description), awaitDialog().second)
    }

    @Test
    fun biometricPromptWhenTurnedOnSignsInWithTheEnteredCredentials() {
        openSignIn()
        // The biometric option is visible on a fresh sign-in screen, and no prompt has opened yet.
        assertTrue(activity.findViewById<View>(R.id.useBiometricsLayout).isShown)
        assertNull(ShadowBiometricPrompt.getCurrentPrompt())
        activity.findViewById<View>(R.id.useBiometricsSwitch).performClick()
        type("jtaylor", "Walk-2027")
        // The prompt is awaited only after recreate, so this test depends on the screen showing it
        // when it is created again with the switch on.
        controller.recreate()
        runUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        assertEquals(activity.getString(R.string.biometrictitle), ShadowBiometricPrompt.getCurrentPrompt()!!.title.toString())

        // Reaching home after this proves the user and password typed before recreate were kept
        // and used for sign-in.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        runUntil { activity.screen() == R.id.homeFragment }
    }

    @Test
    fun biometricCancelShowsNothingAndAnErrorShowsItsMessage() {
        openSignIn()
        activity.findViewById<View>(R.id.useBiometricsSwitch).performClick()
        controller.recreate()
        runUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // A user cancel must end quietly, without any dialog.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
        // Idling the looper runs any pending callbacks, so a dialog posted by the cancel would
        // exist before the null check.
        ShadowLooper.idleMainLooper()
        assertNull(ShadowDialog.getLatestDialog())

        // A second recreate brings a new prompt for the error case.
        controller.recreate()
        runUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT, "Timed out")
        val (_, texts) = awaitDialog()
        // The message is the error text followed by the error code in parentheses;
        // BIOMETRIC_ERROR_TIMEOUT is 3.
        assertEquals(activity.getString(R.string.general_error_title) to "Timed out (3)", texts)
        assertEquals(R.id.loginFragment, activity.screen())
    }

    @Test
    fun forgotUserNameForgotPasswordAndSignUpOpenTheServersPages() {
        openSignIn()
        // Each button is tried in turn, and the list collects the URL each flow's WebView loaded.
        val pages = listOf(R.id.btnForgotUsername, R.id.btnForgotPassword, R.id.signup).map { button ->
            activity.findViewById<View>(button).performClick()
            // Only peeks, so the intent stays queued for the next line to take.
            runUntil { shadowOf(activity).peekNextStartedActivity() != null }
            // Reading nextStartedActivity consumes the intent, so the next button's wait sees only
            // its own start.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(AuthFlowActivity::class.java.name, intent.component?.className)
            // The intent is not run by itself under Robolectric, so the flow activity is built
            // from it and set up through resume.
            val flow = Robolectric.buildActivity(AuthFlowActivity::class.java, intent).setup().get()
            // Expects the WebView to be the first child of the content view; the cast fails
            // otherwise.
            shadowOf(flow.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView).lastLoadedUrl
        }
        // The three buttons map in order to the server's recoverlogin, passwordreset and signup
        // paths.
        assertEquals(listOf("recoverlogin", "passwordreset", "signup").map { server.baseUrl() + it }, pages)
    }

    @Test
    fun continuingAsGuestReturnsToTheSignedOutHome() {
        openSignIn()
        activity.findViewById<View>(R.id.continueAsGuest).performClick()
        // Guest mode returns to home with the sign-in action visible again, which means still
        // signed out.
        runUntil { activity.screen() == R.id.homeFragment && activity.findViewById<View>(R.id.signInUnauth)?.isShown == true }
    }
}
