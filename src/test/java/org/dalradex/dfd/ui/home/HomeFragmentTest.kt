/*
 * Checks the signed-in home under Robolectric against a PortalServer that each test instance
 * starts and tearDown stops. Most tests go through home(), which signs in through the library
 * before launching MainActivity and waits until a ready condition holds. Launched screens are
 * checked through the application's queue of started activities: clearStarted empties it,
 * nextStarted waits for the next entry and takes it, and assertSameIntent compares two intents by
 * their parcelled bytes. The small MainActivity extensions return zero or an empty list while
 * views are missing, so they can be polled safely inside runUntil.
 */
package org.dalradex.dfd.ui.home

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.Parcel
import android.view.View
import java.net.URL
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.syladex.scldata.data.settings.AppSettings
import epic.mychart.android.library.api.accountsettings.WPAPIAccountSettings
import epic.mychart.android.library.api.appointments.WPAPIAppointments
import epic.mychart.android.library.api.authentication.WPAPIAuthentication
import epic.mychart.android.library.api.billing.WPAPIBilling
import epic.mychart.android.library.api.medications.WPAPIMedications
import epic.mychart.android.library.api.messages.WPAPIMessages
import epic.mychart.android.library.api.patient.WPAPIPatientManager
import epic.mychart.android.library.api.testresults.WPAPITestResults
import epic.mychart.android.library.api.user.WPAPIUserManager
import epic.mychart.android.library.general.DeepLinkFactory
import epic.mychart.android.library.webapp.WebModeActivity
import org.dalradex.dfd.currentFragment
import org.dalradex.dfd.launchApp
import org.dalradex.dfd.runUntil
import org.dalradex.dfd.signInToLibrary
import org.dalradex.dfd.startStandInServer
import org.dalradex.dfd.stopApp
import org.dalradex.dfd.ui.MainActivity
import org.dalradex.dfd.ui.article.ArticleListViewModel
import org.dalradex.dfd.visibleTexts
import org.dalradex.sclmychart.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import portalstub.PortalServer

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * A field initializer, so each test starts its own server, which tearDown passes to stopApp.
     */
    private val server: PortalServer = startStandInServer()
    /**
     * A getter, so every use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopApp(server)

    @Test
    fun homeGreetsTheSignedInPatientWithTheirPictureAndOpensTheInfoSheet() {
        // Alerts load with the rest of home, so waiting for them means the patient data is in
        // place.
        val activity = home { it.count(R.id.alertList) > 0 }

        // The greeting ends with the patient's first name after a comma.
        assertTrue(activity.texts(R.id.welcomeMessage).single().endsWith(", Jordan"))
        // The picture's border takes the current patient's text color.
        assertEquals(WPAPIPatientManager.getCurrentPatient().getTextColor(activity), activity.imageBorderColor())
        // A bitmap background means the patient's picture was loaded rather than left as a
        // placeholder.
        assertTrue(activity.findViewById<View>(R.id.userImageLayout).background is BitmapDrawable)
        activity.tap(R.id.informationAccesible)
        // Waits until the info sheet fragment exists and its view is created.
        val sheet = awaitValue { activity.sheet<InfoDialog>()?.view }
        sheet.findViewById<View>(R.id.faqs).performClick()
        // The FAQ link opens the URL held in the app_faq_url string.
        assertEquals(activity.getString(R.string.app_faq_url), nextStarted().dataString)
    }

    @Test
    fun choosingTheProxyInTheSwitchSheetReloadsHomeForThatPatient() {
        // The first patient has two upcoming appointments, and the second test below shows the
        // other has none.
        val activity = home { it.count(R.id.appointmentsRecyclerView) == 2 }
        activity.tap(R.id.userImageBorder)
        val users = awaitValue { activity.sheet<UserChangeDialog>()?.view?.findViewById<RecyclerView>(R.id.userList) }
        // Two rows must be laid out before the second one can be tapped.
        runUntil { users.childCount == 2 }
        // The switch sheet lists the signed-in patient first and the proxy second.
        assertEquals(listOf("Jordan Taylor", "Casey Taylor"), visibleTexts(users))

        // The second row is the proxy, and tapping its picture selects that patient.
        users.getChildAt(1).findViewById<View>(R.id.userImageBorder).performClick()
        // Home has reloaded for the proxy once the alert list shows that patient's single alert.
        runUntil { activity.texts(R.id.alertList) == listOf("Flu shot reminder") }

        val casey = WPAPIPatientManager.getCurrentPatient()
        assertEquals("Casey Taylor", casey.name)
        // The greeting no longer names the first patient.
        assertFalse(activity.texts(R.id.welcomeMessage).single().contains("Jordan"))
        assertEquals(casey.getTextColor(activity), activity.imageBorderColor())
        runUntil { activity.texts(R.id.appointmentsEmptyStateText) == listOf(activity.getString(R.string.app_appointments_empty)) }
        // With no appointments, the empty-state text replaces the list.
        assertFalse(activity.findViewById<View>(R.id.appointmentsRecyclerView).isShown)
    }

    @Test
    fun alertCardsOpenWhatTheyAreAboutAndADismissedCardStaysDismissed() {
        val activity = home { it.count(R.id.alertList) == 2 }
        val alerts = activity.findViewById<RecyclerView>(R.id.alertList)
        assertEquals(listOf("Your video visit starts soon", "You have a balance due"), visibleTexts(alerts))
        // Drops activities started while home loaded, so nextStarted sees only the taps below.
        clearStarted()

        alerts.getChildAt(0).findViewById<View>(R.id.alertNavClickArea).performClick()
        // The video-visit alert opens the detail of that appointment, by its id.
        assertSameIntent(WPAPIAppointments.makeFutureAppointmentDetailIntent(activity, "CSN-880041")!!, nextStarted())
        alerts.getChildAt(1).findViewById<View>(R.id.alertNavClickArea).performClick()
        // The balance alert opens billing.
        assertSameIntent(WPAPIBilling.makeBillingIntent(activity)!!, nextStarted())

        alerts.getChildAt(1).findViewById<View>(R.id.dismissIcon).performClick()
        runUntil { activity.count(R.id.alertList) == 1 }
        // A fresh launch reloads the alerts, so the dismissal must have been saved to stay gone.
        val again = launchApp().get()
        runUntil { again.count(R.id.alertList) > 0 }
        assertEquals(listOf("Your video visit starts soon"), again.texts(R.id.alertList))
    }

    @Test
    fun upcomingAppointmentsComeFromTheAppointmentServiceAndOpenTheirDetailsAndECheckIn() {
        val activity = home { it.count(R.id.appointmentsRecyclerView) == 2 }
        val first = activity.findViewById<RecyclerView>(R.id.appointmentsRecyclerView).getChildAt(0)
        // The first six texts of the row are month, day, time, visit type, provider and
        // department.
        assertEquals(listOf("Feb", "20", "2:00 PM", "Video Visit", "Dr. Elena Marsh", "Riverbend Family Medicine"),
            visibleTexts(first).take(6))
        clearStarted()

        first.findViewById<View>(R.id.btnSeeDetails).performClick()
        // See Details and eCheck-in each open the library's screen for the same appointment id.
        assertSameIntent(WPAPIAppointments.makeFutureAppointmentDetailIntent(activity, "CSN-880041"), nextStarted())
        first.findViewById<View>(R.id.btnEcheckin).performClick()
        assertSameIntent(WPAPIAppointments.makeECheckInIntent(activity, "CSN-880041", false), nextStarted())
        // CSN-880057's eCheck-in is not available.
        assertFalse(activity.findViewById<RecyclerView>(R.id.appointmentsRecyclerView).getChildAt(1).findViewById<View>(R.id.btnEcheckin).isShown)
    }

    @Test
    fun aNewAccountWithoutAFhirIdHasNoUpcomingAppointmentsRatherThanAnError() {
        // Creates a new account through the server's signup endpoint; readText sends the GET and
        // the body is ignored.
        URL(server.baseUrl() + "signup?name=Nia+Park&username=npark&password=Park-2027").readText()
        // Waits only for home itself, since this account's appointment list stays empty.
        val activity = home("npark", "Park-2027") { it.currentFragment() is HomeFragment }
        // Fetches the view model from Koin through the fragment that shows home.
        val home = activity.currentFragment()!!.getViewModel<HomeViewModel>()
        runUntil { home.appointmentSectionEmptyStateText.value != null }
        // A missing FHIR id gives the empty-state text, not the error text.
        assertEquals(activity.getString(R.string.app_appointments_empty), home.appointmentSectionEmptyStateText.value.toString())
    }

    @Test
    fun aFailedAppointmentCallShowsTheErrorStateAndReloadAsksAgain() {
        val settings = GlobalContext.get().get<AppSettings>()
        val working = settings.environments
        // Every environment's baseUrl is moved under a down/ path before launch, so the
        // appointment call fails.
        settings.environments = working.map { it.copy(baseUrl = server.baseUrl() + "down/") }
        val activity = home { it.findViewById<View>(R.id.reloadUpcomingAppointmentsCta)?.isShown == true }
        // The error state shows the error text in place of the list.
        assertEquals(listOf(activity.getString(R.string.app_appointments_error)), activity.texts(R.id.appointmentsEmptyStateText))

        // The working URLs are restored before the reload, so only the retry can succeed.
        settings.environments = working
        activity.tap(R.id.reloadUpcomingAppointmentsCta)
        runUntil { activity.count(R.id.appointmentsRecyclerView) == 2 }
        // A successful reload hides the error icon again.
        assertFalse(activity.findViewById<View>(R.id.appointmentsErrorIcon).isShown)
    }

    @Test
    fun quickLinksOpenTheLibraryScreensTheirAccessAllows() {
        val activity = home { it.count(R.id.alertList) > 0 }
        // Empties the queue so each tap's nextStarted gets only its own intent.
        clearStarted()
        // Each quick link is paired with the intent the library builds for that screen; the cost
        // estimator maps to a web-mode section intent instead.
        listOf(
            R.id.testResultsFrame to WPAPITestResults.makeTestResultsListIntent(activity),
            R.id.medicationsFrame to WPAPIMedications.makeMedicationsIntent(activity),
            R.id.messagesFrame to WPAPIMessages.makeMessageListIntent(activity),
            R.id.appointmentsViewAllCta to WPAPIAppointments.makeAppointmentsListIntent(activity),
            R.id.settingsAccesible to WPAPIAccountSettings.makeAccountSettingsIntent(activity),
            R.id.billingViewAccount to WPAPIBilling.makeBillingIntent(activity)!!,
            R.id.btnCostEstimator to section("PatientEstimates"),
        ).forEach { (button, intent) ->
            activity.tap(button)
            // The !! is needed because some of the library's intent builders return a nullable
            // Intent.
            assertSameIntent(intent!!, nextStarted())
        }
    }

    @Test
    fun aSectionTheAccessCheckRefusesShowsTheUnavailableToast() {
        signInToLibrary("jtaylor", "Walk-2027")
        // Switches to the second patient before launch, whose access refuses messages.
        WPAPIPatientManager.setCurrentPatient(app, WPAPIPatientManager.getPatients()[1])
        val activity = launchApp().get()
        runUntil { activity.count(R.id.alertList) > 0 }
        clearStarted()

        activity.tap(R.id.messagesFrame)

        // Exactly one toast shows, with the unavailable text.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(activity.getString(R.string.app_section_unavailable), ShadowToast.getTextOfLatestToast())
        // Nothing was started, so the refused section did not open.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theBalanceDueShowsItsAmountAndBillPaySignedOutOpensTheConfiguredPage() {
        val activity = home { it.count(R.id.alertList) > 0 }
        // The amount is shown as plain text with two decimals.
        assertEquals(listOf("Amount due: 42.50"), activity.texts(R.id.clickToPayText))

        // Signs out through the library, so the next launch shows the signed-out home.
        WPAPIAuthentication.logout(null)
        val signedOut = launchApp().get()
        runUntil { signedOut.findViewById<View>(R.id.signInUnauth)?.isShown == true }
        clearStarted()
        signedOut.tap(R.id.btnPayBill)
        // Signed out, bill pay opens the server's web page in billing mode.
        assertEquals(server.baseUrl() + "web/page?mode=billing", nextStarted().dataString)
    }

    @Test
    fun arrivalMonitoringAsksForTheLocationThenFetchesTheMonitoredAppointment() {
        // The location request is made while home starts, so the test waits for it to be recorded.
        val activity = home { shadowOf(it).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        // Only fine location is requested.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Robolectric grants nothing by itself, so the grant is set on the shadow and the result
        // is delivered by hand with the same request code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // The log line names the appointment that the monitoring found next.
        runUntil { ShadowLog.getLogs().any { "next monitored appointment=IWPAppointment(csn=CSN-880057" in it.msg } }
    }

    @Test
    fun backAsksToConfirmThenSignsOutClearsTheArticlesAndReturnsToSignIn() {
        val activity = home { it.count(R.id.alertList) > 0 }
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)

        // Back on home asks for confirmation first, and the positive button confirms signing out.
        activity.onBackPressedDispatcher.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        runUntil { nav.currentDestination?.id == R.id.loginFragment }
        // No user remains after sign-out.
        assertNull(WPAPIUserManager.getUser())
        // The articles loaded for the signed-in user are cleared as well.
        assertTrue(activity.getViewModel<ArticleListViewModel>().articles.value.isNullOrEmpty())

        runUntil { activity.findViewById<View>(R.id.continueAsGuest) != null }
        activity.tap(R.id.continueAsGuest)
        // Guest mode loads the articles again.
        runUntil { activity.count(R.id.blogList) > 0 }
    }

    @Test
    fun anArticleCardOpensThatArticle() {
        val activity = home { it.count(R.id.blogList) > 0 }
        // The first card shows the first of the newest articles.
        val newest = activity.getViewModel<ArticleListViewModel>().newestArticles.value!!.first()
        activity.findViewById<RecyclerView>(R.id.blogList).getChildAt(0).performClick()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        runUntil { nav.currentDestination?.id == R.id.articleDetailFragment }
        // The detail screen gets that article's url as its articleId argument.
        assertEquals(newest.url, nav.currentBackStackEntry!!.arguments!!.getString("articleId"))
    }

    /** Signs in as [user], starts the app and runs it until Home holds what [ready] asks for. */
    private fun home(user: String = "jtaylor", password: String = "Walk-2027", ready: (MainActivity) -> Boolean): MainActivity {
        // Signs in before launching, so the app starts already signed in.
        signInToLibrary(user, password)
        val activity = launchApp().get()
        runUntil { ready(activity) }
        return activity
    }

    /**
     * Returns 0 while the view or its adapter is missing, so it can be polled before layout.
     */
    private fun MainActivity.count(id: Int) = findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0
    private fun MainActivity.texts(id: Int) = visibleTexts(findViewById(id))
    private fun MainActivity.tap(id: Int) = findViewById<View>(id).performClick()
    /**
     * Reads the card's default background color from its color state list.
     */
    private fun MainActivity.imageBorderColor() = findViewById<CardView>(R.id.userImageBorder).cardBackgroundColor.defaultColor
    /**
     * Sheets are found among the nav host fragment's child fragments; the !! fails if the nav host
     * is missing.
     */
    private inline fun <reified T : Fragment> MainActivity.sheet(): T? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun <T> awaitValue(get: () -> T?): T {
        var value: T? = null
        // get() runs on every poll and its last non-null result is kept, so the value returned is
        // the one that ended the wait.
        runUntil { get().also { value = it } != null }
        return value!!
    }

    /**
     * Builds the web-mode home-page intent with the given section, as the cost estimator's
     * expected intent.
     */
    private fun section(name: String) = WebModeActivity.makeIntent(app, DeepLinkFactory.HOME_PAGE_MODE, mapOf("section" to name))

    private fun clearStarted() {
        // Each read removes one started activity, so the loop runs until the queue is empty.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /**
     * Waits for the next started activity and removes it from the queue.
     */
    private fun nextStarted(): Intent = awaitValue { shadowOf(app).nextStartedActivity }

    /** Same screen with the same extras, as the intent would travel. */
    private fun assertSameIntent(expected: Intent, actual: Intent) = assertEquals(bytes(expected), bytes(actual))

    /**
     * Intent has no value equality, so two intents are compared by their parcelled bytes, which
     * covers component, action, data and extras in order.
     */
    private fun bytes(intent: Intent): List<Byte> {
        val parcel = Parcel.obtain()
        return try {
            intent.writeToParcel(parcel, 0)
            parcel.marshall().toList()
        } finally {
            // Recycled in finally, so the parcel is returned even when writing fails.
            parcel.recycle()
        }
    }
}
