/*
 * Launches the app with remote-config values set through RemoteConfigSource.serve and checks the
 * update dialog on the splash screen against app version 1.0.0. A recommended version above the
 * app gives a cancellable dialog whose negative button goes on to Home. A minimum above the app
 * gives a non-cancellable required dialog whose positive button finishes the activity. With
 * nothing served the fetch fails, and the app goes on with no dialog.
 */
package org.dalradex.dfd.ui.splash

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import java.util.concurrent.TimeUnit
import com.google.firebase.remoteconfig.RemoteConfigSource
import org.dalradex.dfd.launchApp
import org.dalradex.dfd.runUntil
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import portalstub.PortalServer

/** The app (version 1.0.0) against the remote versions on the splash screen. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    private val server: PortalServer = startStandInServer()

    @After
    fun tearDown() {
        // Clears the served values, so a later fetch finds nothing served and fails unless the
        // file property is set.
        RemoteConfigSource.serve(null)
        stopApp(server)
    }

    private fun screen(activity: MainActivity) =
        Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id

    private fun updateDialog(): AlertDialog {
        // The fetch runs on a separate thread, so the main looper runs until a dialog is showing.
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun recommendedVersionAboveTheAppsAsksAndCancelGoesOn() {
        // 1.2 is above 1.0.0 and the minimum 1.0 is not, so the recommended message is expected.
        RemoteConfigSource.serve(mapOf("appUpdateVersionRecommended" to "1.2", "appUpdateVersionMinimum" to "1.0"))
        val activity = launchApp().get()
        val dialog = updateDialog()
        assertEquals(activity.getString(R.string.upgrade_message_recommended), dialog.message())
        assertEquals(R.id.splashFragment, screen(activity))

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        runUntil { screen(activity) == R.id.homeFragment }
    }

    @Test
    fun minimumVersionAboveTheAppsBlocksWithTheRequiredDialog() {
        // The minimum 1.0.1 is above 1.0.0, which brings the required message even though the
        // recommended 2.0 is higher still.
        RemoteConfigSource.serve(mapOf("appUpdateVersionRecommended" to "2.0", "appUpdateVersionMinimum" to "1.0.1"))
        val activity = launchApp().get()
        val dialog = updateDialog()
        assertEquals(activity.getString(R.string.upgrade_message_required), dialog.message())
        assertFalse(shadowOf(dialog).isCancelable)
        // A negative button, if one exists, must not be shown.
        assertNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.takeIf { it.isShown })

        dialog.onBackPressed()
        // The non-cancellable dialog ignores back. Two seconds of the main looper then pass to let
        // any posted navigation run, and the screen must still be the splash.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(R.id.splashFragment, screen(activity))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { activity.isFinishing }
    }

    @Test
    fun failedFetchSkipsTheCheckAndGoesOn() {
        val activity = launchApp().get()
        runUntil { screen(activity) == R.id.homeFragment }
        assertNull(ShadowDialog.getLatestDialog())
    }
}
