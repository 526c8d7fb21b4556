/*
 * Tests app-wide services against a PortalServer that each test starts and tearDown stops. A push
 * message is shown as a notification and recorded, and a new push token is saved. On return to the
 * foreground, the app loads the feed of an environment chosen while it was away. Idle time signs
 * the user out and starts MainActivity, while a touch postpones the timeout.
 */
package org.dalradex.dfd.infrastructure

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.google.firebase.messaging.RemoteMessage
import com.syladex.scldata.data.repository.PushNotificationRepository
import com.syladex.scldata.data.settings.AppEnvironment
import com.syladex.scldata.data.settings.AppSettings
import epic.mychart.android.library.api.user.WPAPIUserManager
import epic.mychart.android.library.timer.IdleTimerManager
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration
import org.dalradex.dfd.launchApp
import org.dalradex.dfd.runUntil
import org.dalradex.dfd.signInToLibrary
import org.dalradex.dfd.startStandInServer
import org.dalradex.dfd.stopApp
import org.dalradex.dfd.ui.MainActivity
import org.dalradex.dfd.visibleTexts
import org.dalradex.sclmychart.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import portalstub.PortalServer

@RunWith(RobolectricTestRunner::class)
class AppServicesTest {
    /**
     * JUnit creates a new instance for each test, so every test starts and stops its own server.
     */
    private val server: PortalServer = startStandInServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopApp(server)

    @Test
    fun aPushMessageIsShownByTheLibraryAndRecordedAndANewTokenIsPassedOn() {
        val service = Robolectric.buildService(PushNotificationInterceptorService::class.java).create().get()

        service.onMessageReceived(RemoteMessage.Builder("device").setMessageId("msg-42")
            .addData("title", "New message").addData("body", "Dr. Marsh replied.").build())
        service.onNewToken("token-7")

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, notifications.size)
        // The message id is what the push repository records as the last notification's token.
        assertEquals("msg-42", GlobalContext.get().get<PushNotificationRepository>().lastNotification()!!.token)
        // The new token is stored in the "wp_push" preferences.
        assertEquals("token-7", app.getSharedPreferences("wp_push", Context.MODE_PRIVATE).getString("token", null))
    }

    @Test
    fun comingBackToTheForegroundLoadsTheFeedOfTheEnvironmentChosenWhileAway() {
        val data = Files.createTempDirectory("otherfeed")
        // The data directory is copied so that one article title can be changed without touching
        // the shared data.
        Files.list(Paths.get("stubs/portalstub/data")).use { files -> files.forEach { Files.copy(it, data.resolve(it.fileName)) } }
        val feed = data.resolve("blogfeed.xml")
        Files.writeString(feed, Files.readString(feed).replace("Five Winter Soups", "Five Spring Salads"))
        // A second server serving the changed feed; its feed differs from the first only in that
        // title.
        val other = PortalServer.start(data)
        val controller = launchApp()
        val home = { visibleTexts(controller.get().window.decorView) }
        runUntil { "Five Winter Soups Worth Making" in home() }

        controller.pause().stop()
        // Advancing the clock a second lets the callbacks for going to the background run before
        // the settings change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val settings = GlobalContext.get().get<AppSettings>()
        settings.environments = settings.environments + AppEnvironment("Other", other.baseUrl(), other.baseUrl(), other.baseUrl())
        // startStandInServer leaves a single environment, so the appended one is at index 1.
        settings.selectedEnvironmentIndex = 1
        // Only the return to the foreground can make the app load the newly chosen environment's
        // feed.
        controller.start().resume()
        runUntil { "Five Spring Salads Worth Making" in home() }
        other.stop()
    }

    @Test
    fun idleTimeSignsOutAndOpensTheTimeoutScreenWhileATouchPostponesIt() {
        signInToLibrary("jtaylor", "Walk-2027")
        val activity = launchApp().get()
        // The user image is shown once the signed-in home screen is up.
        runUntil { activity.findViewById<View>(R.id.userImageBorder)?.isShown == true }
        val looper = shadowOf(Looper.getMainLooper())
        val timeout = Duration.ofMillis(IdleTimerManager.TIMEOUT_MILLIS)

        // Advancing one minute short of the timeout, then touching and advancing two more minutes,
        // puts the clock one minute past the timeout since sign-in but only two minutes after the
        // touch, so the user must still be signed in.
        looper.idleFor(timeout.minusMinutes(1))
        val now = SystemClock.uptimeMillis()
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        looper.idleFor(Duration.ofMinutes(2))
        assertNotNull(WPAPIUserManager.getUser())

        // A full timeout with no touch signs the user out.
        looper.idleFor(timeout)
        assertNull(WPAPIUserManager.getUser())
        // generateSequence stops at the first null, so this collects every activity start recorded
        // so far.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == MainActivity::class.java.name })
    }
}
