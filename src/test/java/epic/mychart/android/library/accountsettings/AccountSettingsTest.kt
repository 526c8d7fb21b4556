/*
 * Exercises the account settings screen and the screens it starts, under Robolectric, signing in
 * through PortalTest's signIn, which these tests treat as succeeding when it returns null. Each
 * test builds an activity and drives it through its own methods or by clicking the newest dialog.
 * It then uses waitFor to hold until the asynchronous server round trip shows in the activity's
 * state. Results are checked three ways: by the rows the settings list shows, by what
 * OrgPreferences reads back, and by what a freshly opened screen loads from the server. The push
 * tests wrap the listener-based API in await, so each call yields its single result.
 */
package epic.mychart.android.library.accountsettings

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.R
import epic.mychart.android.library.api.accountsettings.WPAPIAccountSettings
import epic.mychart.android.library.api.accountsettings.WPAPIAccountSettings.WPPushNotificationsStatus
import epic.mychart.android.library.api.accountsettings.WPAPIAccountSettings.WPSetPushNotificationsStatusResult
import epic.mychart.android.library.answerAfter
import epic.mychart.android.library.await
import epic.mychart.android.library.community.WebCommunityManageMyAccountsActivity
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.familyaccess.WebFamilyAccessActivity
import epic.mychart.android.library.passcode.PasscodeSettingActivity
import epic.mychart.android.library.utilities.AppSession
import epic.mychart.android.library.utilities.OrgPreferences
import epic.mychart.android.library.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest : PortalTest() {

    /**
     * Builds the activity through setup, so it is created, started and resumed, then blocks until
     * its settings fragment is attached; rows and the other checks read the fragment's view, so
     * reading before this would find no list.
     */
    private fun openSettings(intent: Intent): AccountSettingsActivity {
        val activity = Robolectric.buildActivity(AccountSettingsActivity::class.java, intent).setup().get()
        waitFor { activity.settingsFragment?.isAdded == true }
        return activity
    }

    /**
     * Reads every child of the settings list as a TextView and returns its text, so each entry is
     * one rendered row, such as a device label followed by its state; a child that is not a
     * TextView would make the cast throw.
     */
    private fun rows(activity: AccountSettingsActivity): List<String> {
        val list = activity.settingsFragment.requireView().findViewById<LinearLayout>(R.id.wp_settings_list)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    /**
     * Clicks a button of the most recent dialog, then idles the main looper so the work the click
     * posts, such as a removal request or a preference write, runs before the test goes on.
     */
    private fun clickDialog(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun settingsShowTheServersDevicesAndRemoveThemOneOrAll() {
        // The first account signs in but gets no settings intent, which covers the case where the
        // settings screen is not offered; the second account has devices and preferences on the
        // server.
        assertNull(signIn("pbasic", "Basic-2027"))
        assertNull(WPAPIAccountSettings.makeAccountSettingsIntent(app))
        assertNull(signIn("jtaylor", "Walk-2027"))
        val activity = openSettings(WPAPIAccountSettings.makeAccountSettingsIntent(app)!!)
        assertTrue(rows(activity).containsAll(listOf("Jordan's tablet: On", "Old phone: Off", "Two-step verification: Off")))
        assertEquals(listOf("MESSAGES", "APPOINTMENTS"), activity.preferences.patientPreferences)

        // Removing one device goes through the confirmation dialog; the positive button starts the
        // request, and the list shrinks from two devices to one only after the server answers,
        // hence the wait.
        activity.confirmRemoveDevice(activity.devices.first { it.name == "Old phone" })
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        waitFor { activity.devices.size == 1 }
        assertFalse(rows(activity).contains("Old phone: Off"))

        // Remove-all also asks for confirmation, then clears every device.
        activity.showRemoveAllDialog()
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        waitFor { activity.devices.isEmpty() }
        // a new screen reads the same from the server
        assertTrue(openSettings(AccountSettingsActivity.createIntent(app)).devices.isEmpty())
    }

    @Test
    fun leavingBeforeTheSettingsLoadShowsThemOnReturn() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        lateinit var screen: ActivityController<AccountSettingsActivity>
        // Creating the screen and then pausing and stopping it all happen inside answerAfter, so
        // the screen is left before its settings load; after start and resume, the device row must
        // still appear, which needs the loaded data to be shown on return and not dropped while
        // the screen was stopped.
        answerAfter {
            screen = Robolectric.buildActivity(AccountSettingsActivity::class.java, AccountSettingsActivity.createIntent(app)).setup()
            screen.pause().stop()
        }
        screen.start().resume()
        assertTrue(rows(screen.get()).contains("Jordan's tablet: On"))
    }

    @Test
    fun fingerprintAndDefaultPersonAreSavedAndReadBack() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val activity = openSettings(AccountSettingsActivity.createIntent(app))
        // This account has no default person before the test sets one.
        assertNull(activity.defaultPerson)

        // Turning fingerprint on needs the dialog confirmed. OrgPreferences must then report it,
        // and a newly opened screen must show it on, which proves the flag was stored and not only
        // held by this activity.
        activity.toggleFingerprint()
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        activity.setDefaultPersonId("PT-1002")

        assertTrue(OrgPreferences.isFingerprintEnabled())
        assertTrue(rows(openSettings(AccountSettingsActivity.createIntent(app))).contains("Fingerprint sign-in: On"))
        assertEquals("PT-1002", activity.defaultPerson.identifier)
    }

    /**
     * Opens the password check and submits each password in turn; after each one it waits until
     * either the field is emptied or the activity is finishing, so the next password goes in only
     * after the previous one has been answered.
     */
    private fun verifyPassword(intent: Intent, vararg passwords: String): VerifyPasswordActivity {
        val verify = Robolectric.buildActivity(VerifyPasswordActivity::class.java, intent).setup().get()
        for (password in passwords) {
            verify.passwordField.setText(password)
            verify.tryVerify(null)
            waitFor { verify.passwordField.text.isEmpty() || verify.isFinishing }
        }
        return verify
    }

    /**
     * Clicks the keypad button for each digit by looking up, through reflection on R.id, the view
     * id named Passcode_Button followed by that digit, then advances the clock 300 ms so any
     * delayed handling of the entry runs.
     */
    private fun enter(screen: PasscodeSettingActivity, code: String) {
        for (digit in code) {
            screen.findViewById<Button>(R.id::class.java.getField("Passcode_Button$digit").getInt(null)).performClick()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    @Test
    fun passcodeIsSetAfterThePasswordAndTheSameCodeTwice() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        // The passcode-immediate intent makes the settings screen start password verification at
        // once; the test takes that started-for-result intent and checks its request code.
        val activity = openSettings(AccountSettingsActivity.createPasscodeImmediateIntent(app))
        val toVerify = shadowOf(activity).nextStartedActivityForResult
        assertEquals(4, toVerify.requestCode)

        val verify = verifyPassword(toVerify.intent, "Walk-2027")
        assertTrue(verify.isFinishing)
        // The accepted verification's result is fed back by hand, because the test moves results
        // between activities itself; that result is what makes the settings screen start the
        // passcode screen next.
        shadowOf(activity).receiveResult(toVerify.intent, Activity.RESULT_OK, shadowOf(verify).resultIntent)
        val toPasscode = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1, toPasscode.requestCode)

        val screen = Robolectric.buildActivity(PasscodeSettingActivity::class.java, toPasscode.intent).setup().get()
        // Two different codes in a row give the mismatch prompt and set no passcode; the same code
        // entered twice then finishes the screen.
        enter(screen, "1234")
        enter(screen, "5678")
        assertEquals(app.getString(R.string.wp_passcode_unmatch), screen.findViewById<TextView>(R.id.Passcode_Prompt).text.toString())
        enter(screen, "2468")
        enter(screen, "2468")
        waitFor { screen.isFinishing }
        assertTrue(OrgPreferences.isPasscodeEnabled())
        // the code itself is not kept in the organization's preferences
        assertFalse(app.getSharedPreferences("wp_org_" + AppSession.getEnvironmentId(), Context.MODE_PRIVATE).all.containsValue("2468"))
        // the screen that started it hears the result and shows the passcode on
        shadowOf(activity).receiveResult(toPasscode.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertTrue(rows(activity).contains("Passcode: On"))
    }

    @Test
    fun wrongPasswordsShowTheErrorThenTheServersLockout() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        // One wrong password shows the error toast and keeps the screen open for another try.
        val verify = verifyPassword(VerifyPasswordActivity.createIntent(app, "Set a passcode"), "wrong-1")
        assertEquals(app.getString(R.string.wp_verifypassword_error), ShadowToast.getTextOfLatestToast())
        assertFalse(verify.isFinishing)

        // Two more wrong passwords on a fresh screen with the same intent bring up the
        // too-many-attempts dialog, and confirming it closes the screen. After that, signIn
        // returns non-null even with the right password, so the lockout is kept by the server and
        // not just by the screen.
        val locked = verifyPassword(verify.intent, "wrong-2", "wrong-3")
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals(app.getString(R.string.wp_settings_password_error_too_many_attempts), message)
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertTrue(locked.isFinishing)
        assertNotNull(signIn("jtaylor", "Walk-2027"))
    }

    /**
     * await turns each listener call into a returned value: the block receives done, and the
     * listener calls it with the one result the API reports.
     */
    private fun pushStatus() = await<WPPushNotificationsStatus> { done ->
        WPAPIAccountSettings.getPushNotificationsStatus(listener(onStatus = done))
    }

    private fun setPush(on: Boolean) = await<WPSetPushNotificationsStatusResult> { done ->
        WPAPIAccountSettings.setPushNotificationsStatus(app, listener(onResult = done), on)
    }

    /**
     * Builds a listener that forwards each callback to its lambda; a callback the test does not
     * care about defaults to doing nothing.
     */
    private fun listener(onStatus: (WPPushNotificationsStatus) -> Unit = {}, onResult: (WPSetPushNotificationsStatusResult) -> Unit = {}) =
        object : WPAPIAccountSettings.WPAPIPushNotificationsListener {
            override fun onPushNotificationsStatusReturned(status: WPPushNotificationsStatus) = onStatus(status)
            override fun onSetPushNotificationsStatusResultReturned(result: WPSetPushNotificationsStatusResult) = onResult(result)
        }

    @Test
    fun pushStatusFollowsWhatTheServerRecordsForThisDevice() {
        // For the account without push support, both reading and setting the status report
        // NOT_SUPPORTED.
        assertNull(signIn("pbasic", "Basic-2027"))
        assertEquals(WPPushNotificationsStatus.NOT_SUPPORTED, pushStatus())
        assertEquals(WPSetPushNotificationsStatusResult.NOT_SUPPORTED, setPush(true))

        assertNull(signIn("jtaylor", "Walk-2027"))
        assertEquals(WPPushNotificationsStatus.OFF, pushStatus())
        // no push token from the messaging service yet
        assertEquals(WPSetPushNotificationsStatusResult.FAILED_TO_TURN_ON, setPush(true))
        // commit writes synchronously, so the push token is in place before the next call; with
        // it, turning on succeeds, and each later status read matches the preceding set call.
        app.getSharedPreferences("wp_push", 0).edit().putString("token", "device-token-1").commit()
        assertEquals(WPSetPushNotificationsStatusResult.TURNED_ON, setPush(true))
        assertEquals(WPPushNotificationsStatus.ON, pushStatus())
        assertEquals(WPSetPushNotificationsStatusResult.TURNED_OFF, setPush(false))
        assertEquals(WPPushNotificationsStatus.OFF, pushStatus())
    }

    @Test
    fun otherRowsOpenTheirScreens() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val activity = openSettings(AccountSettingsActivity.createIntent(app))
        activity.startFamilyAccess()
        activity.startManageAccounts()
        activity.startNotificationPreferences()
        activity.startPasswordReset()
        activity.startTwoFactorOnboarding()
        // Drains every queued started activity and keeps their class names as a set, so the order
        // the rows start them in does not matter; the two-factor row starts the generic
        // ComponentActivity.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component!!.className }.toSet()
        assertEquals(setOf(WebFamilyAccessActivity::class.java.name, WebCommunityManageMyAccountsActivity::class.java.name,
            NotificationPreferencesActivity::class.java.name, PasswordChangeActivity::class.java.name,
            ComponentActivity::class.java.name), started)
    }
}
